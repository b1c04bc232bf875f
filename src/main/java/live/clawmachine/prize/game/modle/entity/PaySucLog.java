/*
 * Records the order id, currency code, amount and pay type of a payment. The values are set
 * through the constructor or the setters, and toString gives readable output.
 */
package live.clawmachine.prize.game.modle.entity;

public class PaySucLog {

    private String order_id; // 支付的订单id
    private String currency_code;// 国家代号
    private String money; // 支付回调的金额
    private String pay_type; // 支付类型

    /**
     * All four parameters are strings, so passing them in the wrong order still compiles and
     * silently swaps the values.
     */
    public PaySucLog(String order_id, String currency_code, String money, String pay_type) {
        this.order_id = order_id;
        this.currency_code = currency_code;
        this.money = money;
        this.pay_type = pay_type;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes. For example, new PaySucLog("A1", "USD", "9.99",
        // "card") prints PaySucLog{order_id='A1', currency_code='USD', money='9.99',
        // pay_type='card'}, and a null field shows as 'null'.
        return "PaySucLog{" +
                "order_id='" + order_id + '\'' +
                ", currency_code='" + currency_code + '\'' +
                ", money='" + money + '\'' +
                ", pay_type='" + pay_type + '\'' +
                '}';
    }
}
