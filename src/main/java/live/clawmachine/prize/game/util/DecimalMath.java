package live.clawmachine.prize.game.util;

import java.math.BigDecimal;

/**
 * Does the arithmetic in BigDecimal but returns a double, so the result is the nearest binary
 * value and only the intermediate step is exact.
 */
public class DecimalMath {

  // 默认除法运算精度
  private static final int DEFAULT_SCALE = 16;

  // 这个类不能实例化
  private DecimalMath () {}

  /**
   * 提供精确的加法运算。
   * @param v1 被加数
   * @param v2 加数
   * @return 两个参数的和
   */
  public static double addDouble(double v1, double v2) {
    // Double.toString gives the shortest decimal form, so 0.1 converts as "0.1" and not as its
    // full binary expansion; addDouble(0.1, 0.2) returns 0.3, not 0.30000000000000004.
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.add(b2).doubleValue();
  }

  /**
   * 提供精确的除法运算 当发生除不尽的情况时，精确到默认精度，以后的数字四舍五入。
   * @param v1 被除数
   * @param v2 除数
   * @return 两个参数的商
   */
  public static double divideDouble(double v1, double v2) {
    // Throws ArithmeticException when v2 is zero.
    return divideDoubleWithScale(v1, v2, DEFAULT_SCALE);
  }

  /**
   * 提供（相对） 精确的乘法运算。
   * @param v1 被乘数
   * @param v2 乘数
   * @return 两个参数的积
   */
  public static double multiplyDouble(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.multiply(b2).doubleValue();
  }

  /**
   * 提供（相对） 精确的减法运算。
   * @param v1 被减数
   * @param v2 减数
   * @return 两个参数的差
   */
  public static double subtractDouble(double v1, double v2) {
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    return b1.subtract(b2).doubleValue();
  }

  /**
   * 提供精确的除法运算。 当发生除不尽的情况时，精确到默认精度，以后的数字四舍五入。
   * @param v1 被除数
   * @param v2 除数
   * @return 两个参数的商
   */
  public static double divideString(String v1, String v2) {
    // Inputs must be valid decimal numerals, or BigDecimal throws NumberFormatException; a zero
    // divisor throws ArithmeticException.
    BigDecimal b1 = new BigDecimal(v1);
    BigDecimal b2 = new BigDecimal(v2);
    return b1.divide(b2, DEFAULT_SCALE, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * 提供（相对） 精确的加法运算。
   * @param v1 被加数
   * @param v2 加数
   * @return 两个参数的和
   */
  public static double addString(String v1, String v2) {
    BigDecimal b1 = new BigDecimal(v1);
    BigDecimal b2 = new BigDecimal(v2);
    return b1.add(b2).doubleValue();
  }

  /**
   * 提供（相对）精确的乘法运算。
   * @param v1 被乘数
   * @param v2 乘数
   * @return 两个参数的积
   */
  public static double multiplyString(String v1, String v2) {
    BigDecimal b1 = new BigDecimal(v1);
    BigDecimal b2 = new BigDecimal(v2);
    return b1.multiply(b2).doubleValue();
  }

  /**
   * 提供（相对） 精确的减法运算。
   * @param v1 被减数
   * @param v2 减数
   * @return 两个参数的差
   */
  public static double subtractString(String v1, String v2) {
    BigDecimal b1 = new BigDecimal(v1);
    BigDecimal b2 = new BigDecimal(v2);
    return b1.subtract(b2).doubleValue();
  }

  /**
   * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
   * @param v1 被除数
   * @param v2 除数
   * @param scale 表示表示需要精确到小数点以后几位。
   * @return 两个参数的商
   */
  public static double divideDoubleWithScale(double v1, double v2, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
    }
    // NaN or infinite inputs throw NumberFormatException, because BigDecimal cannot parse what
    // Double.toString gives for them.
    BigDecimal b1 = new BigDecimal(Double.toString(v1));
    BigDecimal b2 = new BigDecimal(Double.toString(v2));
    // HALF_UP rounds ties away from zero: 2/3 at scale 2 gives 0.67, and 1/8 at scale 2 gives
    // 0.13.
    return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * 提供精确的小数位四舍五入处理。
   * @param v 需要四舍五入的数字
   * @param scale 小数点后保留几位
   * @return 四舍五入后的结果
   */
  public static double roundDouble(double v, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
    }
    BigDecimal b = new BigDecimal(Double.toString(v));
    BigDecimal one = new BigDecimal("1");
    // Dividing by one only rescales; roundDouble(2.345, 2) gives 2.35, while rounding 2.345 * 100
    // as a double would give 2.34.
    return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

  /**
   * 提供精确的小数位四舍五入处理。
   * @param v 需要四舍五入的数字
   * @param scale 小数点后保留几位
   * @return 四舍五入后的结果
   */
  public static double roundString(String v, int scale) {
    if (scale < 0) {
      throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
    }
    BigDecimal b = new BigDecimal(v);
    BigDecimal one = new BigDecimal("1");
    return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
  }

}
