/*
 * Holds the values for a payment request: client id, trade number, amount, subject, body, a custom
 * string, currency code, a long exp_id and an int type. There is no constructor with arguments, so
 * each field stays null or 0 until its setter runs.
 */
package live.clawmachine.prize.game.modle.entity;

public class PaypalEntity {

    private String client_id;
    private String out_trade_no;
    /**
     * The amount is a string, so its format, such as the number of decimals, is whatever the
     * caller sets.
     */
    private String total_amount;
    private String subject;
    private String body;
    private String custom;
    private String currency_code;
    /**
     * exp_id is a long and type is an int; both read 0 when never set, which callers cannot tell
     * apart from an explicit 0.
     */
    private long exp_id;
    private int type;

    public String getBody() {
        return body;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public String getCustom() {
        return custom;
    }

    public long getExp_id() {
        return exp_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public int getType() {
        return type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setExp_id(long exp_id) {
        this.exp_id = exp_id;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
