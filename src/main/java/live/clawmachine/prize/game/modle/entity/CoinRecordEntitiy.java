/*
 * Holds a coin history: total_coin as text, plus coninList, a list of ConinListBean entries, each
 * with an id, created_at text, an int coin and info text. There are only getters and setters;
 * nothing sums the list or checks it against total_coin.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

public class CoinRecordEntitiy {

    private String total_coin;
    private List<ConinListBean> coninList;

    public String getTotal_coin() {
        return total_coin;
    }

    public void setTotal_coin(String total_coin) {
        this.total_coin = total_coin;
    }

    public List<ConinListBean> getConinList() {
        return coninList;
    }

    public void setConinList(List<ConinListBean> coninList) {
        this.coninList = coninList;
    }

    public static class ConinListBean {

        private String id;
        private String created_at;
        /**
         * An int for each entry while total_coin is a String, so comparing the two requires
         * parsing the total first.
         */
        private int coin;
        private String info;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }


        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
