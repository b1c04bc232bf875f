/*
 * Evaluates an arithmetic expression with +, -, *, / and parentheses, returning NaN on any
 * failure. evaluate first rewrites unary minus signs to '~' so they stay part of a number.
 * evaluateExpression then turns the infix text into postfix with an operator stack and reduces the
 * postfix with an operand stack. Each operation is done in BigDecimal through DecimalMath. Both
 * stacks are instance fields that parseToRpn fills and evaluateExpression drains, and evaluate
 * creates a fresh instance for each call.
 */
package live.clawmachine.prize.game.util;

import java.util.Collections;
import java.util.Stack;

public class ExpressionEvaluator {
  // 输出的后缀表达式
  private Stack<String> outputStack = new Stack<>();
  // 操作符栈
  private Stack<Character> operatorStack = new Stack<>();

  // 总的原则：优先级别高的先计算，优先级别相同的从左到右计算
  // 字符'('到'/'的优先级，下标为字符减去'('
  private int[] priorities = new int[]{0, 3, 2, 1, -1, 1, 0, 2};

  // 表达式进行计算，如果正确返回结果，错误返回NaN
  public static double evaluate(String expression) {
    ExpressionEvaluator evaluator = new ExpressionEvaluator();

    // Starts as NaN, so an exception from normalising, parsing or arithmetic (bad number text,
    // division by zero, a missing operand) leaves NaN as the result.
    double result = Double.NaN;
    try {
      expression = normalizeNegatives(expression);
      result = evaluator.evaluateExpression(expression);
    } catch (Exception ex) {
    }
    return result;
  }

  // 将中缀表达式转为后缀表达式，并存入outputStack堆栈
  private void parseToRpn(String expression) {
    // `,` 作为操作符栈的栈底标记
    operatorStack.push(',');
    // 直接把string转为chars,不转为tokens
    char[] chars = expression.toCharArray();
    int start = 0, len = 0;
    // Trace for "2*(3+4)": 2 is flushed at '*', and '(' is pushed directly. 3 is flushed at '+',
    // and '+' goes above '(' because '(' has priority 0. At ')', 4 is flushed and '+' is popped to
    // output. At the end, '*' is drained, giving postfix 2 3 4 + *.
    for (int i = 0; i < chars.length; i++) {
      char cur = chars[i];
      if (isOperator(cur)) {
        // 数字入堆，比符号先入
        if (len > 0) {
          outputStack.push(new String(chars, start, len));
        }
        // The ',' marker at the bottom stops the popping loop, so the sentinel is never moved to
        // the output.
        char top = operatorStack.peek();

        // 右括号处理
        if (cur == ')') {
          // 把左括号'('之前的运算符全部入outputStack
          while (operatorStack.peek() != '(') {
            outputStack.push(String.valueOf(operatorStack.pop()));
          }
          // 把'('出栈
          operatorStack.pop();
        } else {
          // 只要我们的操作符栈中的操作符的优先级不低于当前的操作符优先级，则对操作符栈中的操作符进行出栈
          // 如果当前的是`(`，那么就直接入栈
          while (cur != '(' && top != ',' && hasPriorityAtLeast(cur, top)) {
            outputStack.push(String.valueOf(operatorStack.pop()));
            top = operatorStack.peek();
          }
          operatorStack.push(cur);
        }
        // 对start，len重置，等待下一个数字入栈
        start = i + 1;
        len = 0;
      } else {
        ++len;
      }
    }
    // Flushes the number still being read when the expression does not end in an operator.
    if (len > 1 || len == 1 && !isOperator(chars[start])) {
      outputStack.push(new String(chars, start, len));
    }

    // 表达式全部都已经遍历完了，检查操作符栈中还有么有`,`之前的操作符
    while (operatorStack.peek() != ',') {
      outputStack.push(String.valueOf(operatorStack.pop()));
    }
  }

  /**
   * Marks a minus as '~' when it starts the expression or follows +, -, *, /, '(' or an exponent
   * letter, so it belongs to the number instead of meaning subtraction. Example: "3*-2" becomes
   * "3*~2".
   */
  private static String normalizeNegatives(String expression) {
    char[] chars = expression.toCharArray();

    for (int i = 0; i < chars.length; i++) {
      if (chars[i] != '-')
        continue;

      if (i == 0) {
        // 表达式的第一个字符就是负号
        chars[i] = '~';
      } else {
        // 表达式的非第一个字符是负号，分析前一个字符，如果前一个字符已经是运算符，则把-号改为~，表示负数
        switch (chars[i - 1]) {
          case '+':
          case '-':
          case '*':
          case '/':
          case '(':
          // Handles an exponent sign: "1e-3" becomes "1e~3", which stays one number token and is
          // turned back into "1e-3" before BigDecimal parses it.
          case 'E':
          case 'e':
            chars[i] = '~';
        }
      }
    }

    // A leading sign becomes subtraction from zero, so "-5+1" becomes "0-5+1". An empty expression
    // throws an index exception here, which evaluate turns into NaN.
    if (chars[0] == '~') {
      chars[0] = '-';
      return "0" + new String(chars);
    } else {
      return new String(chars);
    }

  }

  // 根据传入的表达式转为后缀表达式后进行计算
  public double evaluateExpression(String expression) {
    Stack<String> operandStack = new Stack<>();
    parseToRpn(expression);
    // 反转后按后缀表达式从左到右出栈
    Collections.reverse(outputStack);
    // 如果堆栈中还有值，则进行出栈计算
    while (!outputStack.isEmpty()) {
      String cur = outputStack.pop();
      // Negative numbers start with '~', not '-', so they are read as operands here rather than as
      // operators.
      if (isOperator(cur.charAt(0))) {
        // 先出栈的是右操作数
        String right = operandStack.pop();
        // A missing operand, as in "1+", makes pop throw EmptyStackException, which evaluate
        // reports as NaN.
        String left = operandStack.pop();
        right = right.replace("~", "-");
        left = left.replace("~", "-");
        // 计算的结果再入栈，下次循环还会弹出
        String res = applyOperator(left, right, cur.charAt(0));
        operandStack.push(res);
      } else {
        operandStack.push(cur.replace("~", "-"));
      }
    }

    // 最后弹出的就是所有语法表达式的结果
    final String result = operandStack.pop();
    // An operand left over (e.g. "3(4)", no operator between) means the input did not parse.
    return operandStack.isEmpty() ? Double.valueOf(result) : Double.NaN;
  }

  // 在优先级数组中查找字符之间优先级别
  public boolean hasPriorityAtLeast(char currentOp, char topOp) {
    // Pops the stack operator when its priority is at least the current one's, so equal operators
    // run left to right. For 8-3-2, the '-' on top (1) >= '-' (1), so 8 3 - is reduced first and
    // the result is 3, not 7. '(' has priority 0, so no operator pops it.
    return priorities[topOp - '('] >= priorities[currentOp - '('];
  }

  // 直接运算并返回结果
  private String applyOperator(String operand1, String operand2, char operatorChar) {
    switch (operatorChar) {
      case '*':
        return String.valueOf(DecimalMath.multiplyString(operand1, operand2));
      case '/':
        // Division by zero makes BigDecimal throw ArithmeticException, which ends as NaN.
        return String.valueOf(DecimalMath.divideString(operand1, operand2));
      case '+':
        return String.valueOf(DecimalMath.addString(operand1, operand2));
      case '-':
        return String.valueOf(DecimalMath.subtractString(operand1, operand2));
      default:
        return "";
    }
  }

  //定义是运算符的字符
  private boolean isOperator(char c) {
    // Only these six characters split tokens; any other character, including digits, '.', '~',
    // exponent letters and spaces, joins the current number token, and text BigDecimal cannot
    // parse gives NaN.
    return c == '+' || c == '-' || c == '*' || c == '/' || c == '(' || c == ')';
  }
}
