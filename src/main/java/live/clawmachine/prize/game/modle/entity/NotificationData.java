/*
 * Gson target for a broadcast message. Only data.message is mapped, and a reader walks the parts
 * in list order to build the strip.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

/**
 * WebSocket "broadcast" message: data.message is a strip of parts, each text (type 0), an
 * avatar URL (1) or a picture URL (2).
 */
public class NotificationData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the JSON has no message field; Gson does not put an empty list in its place.
         */
        private List<MessageBean> message;

        public List<MessageBean> getMessage() {
            return message;
        }

        public static class MessageBean {
            /**
             * 0 when the JSON leaves out type, which reads as a text part.
             */
            private int type;
            private String content;

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
