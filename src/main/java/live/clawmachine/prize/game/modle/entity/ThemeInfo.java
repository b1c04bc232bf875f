/*
 * Describes a dynamic theme: a version number plus two groups of strings, one of colours and one
 * of icon images, each kept in its own inner class. Callers read the version and then fetch
 * colours and images through the getters. Nothing here validates or fills in defaults, so any
 * field left unset stays null, and an unset group makes getColor_list or getImg_list return null.
 */
package live.clawmachine.prize.game.modle.entity;

/**
 * 动态主题
 */

public class ThemeInfo {

    /**
     * Stored as a plain int; this class never compares it, so any check for a newer theme has to
     * happen in the caller.
     */
    private int version;
    /**
     * Null until set, since no constructor creates it; callers must check before reading icons.
     */
    private ImgList img_list;
    /**
     * Likewise null until set, and the colour strings inside it are also null until assigned.
     */
    private ColorList color_list;

    public ColorList getColor_list() {
        return color_list;
    }

    public ImgList getImg_list() {
        return img_list;
    }

    public int getVersion() {
        return version;
    }

    public void setColor_list(ColorList color_list) {
        this.color_list = color_list;
    }

    public void setImg_list(ImgList img_list) {
        this.img_list = img_list;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing ThemeInfo; it holds four strings,
     * each passed back unchanged by its getter.
     */
    public class ColorList {

        //主题颜色
        private String category_change; //选中按钮颜色
        private String status; //选中文字颜色
        private String start; //开始游戏
        private String login; //登录

        /**
         * Returns the stored colour string as it is; nothing here parses it or checks its format,
         * so a malformed value reaches whoever applies it.
         */
        public String getCategory_change() {
            return category_change;
        }

        /**
         * This login is the colour entry; ImgList has its own separate login field with the same
         * name.
         */
        public String getLogin() {
            return login;
        }

        public String getStart() {
            return start;
        }

        public String getStatus() {
            return status;
        }

        public void setCategory_change(String category_change) {
            this.category_change = category_change;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Non-static inner class holding sixteen image strings; each getter returns its field
     * unchanged and each setter overwrites it, with no checks.
     */
    public class ImgList {

        //主题图标
        private String tab_mine_select; //我的页面--选中Icon（ICON必选）
        private String tab_home_back; //开场页背景图片（ICON必选）
        private String tab_mine_unselect; //我的页面--未选中Icon（ICON必选）
        private String goods_left; //资讯页面--剩余数量前端Icon（ICON必选）
        private String login; //注册--按钮（ICON必选）
        private String label; //标签（ICON必选）
        private String user_center; //我的页面--背景ICON（ICON必选）
        private String show; //晒图页面--背景ICON（ICON必选）
        private String quit; //退出当前房间（ICON必选）
        /**
         * Unlike the entries marked as required, tab_bg and start_ios carry no such mark, so code
         * reading them should allow for null.
         */
        private String tab_bg; //底部Tab栏背景
        private String tab_show_unselect; //晒图页面--未选中Icon（ICON必选）
        private String tab_show_select; //晒图页面--选中Icon（ICON必选）
        private String tab_home_unselect; //游戏大厅页面--未选中Icon（ICON必选）
        private String user_head; //我的页面--用户头像背景ICON（ICON必选）
        private String start_ios; //游戏大厅--游戏开始按钮背景ICON
        private String tab_home_select; //游戏大厅选中Icon（ICON必选）

        public String getGoods_left() {
            return goods_left;
        }

        public String getLabel() {
            return label;
        }

        public String getLogin() {
            return login;
        }

        public String getQuit() {
            return quit;
        }

        public String getShow() {
            return show;
        }

        public String getStart_ios() {
            return start_ios;
        }

        public String getTab_bg() {
            return tab_bg;
        }

        public String getTab_home_back() {
            return tab_home_back;
        }

        /**
         * The home, mine and show tabs each have a select and unselect pair, one string for the
         * selected state and one for the unselected state.
         */
        public String getTab_home_select() {
            return tab_home_select;
        }

        public String getTab_home_unselect() {
            return tab_home_unselect;
        }

        public String getTab_mine_select() {
            return tab_mine_select;
        }

        public String getTab_mine_unselect() {
            return tab_mine_unselect;
        }

        public String getTab_show_select() {
            return tab_show_select;
        }

        public String getTab_show_unselect() {
            return tab_show_unselect;
        }

        public String getUser_center() {
            return user_center;
        }

        public String getUser_head() {
            return user_head;
        }

        /**
         * Setters store the given string without checking it, so passing null clears an entry.
         */
        public void setGoods_left(String goods_left) {
            this.goods_left = goods_left;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setQuit(String quit) {
            this.quit = quit;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public void setStart_ios(String start_ios) {
            this.start_ios = start_ios;
        }

        public void setTab_bg(String tab_bg) {
            this.tab_bg = tab_bg;
        }

        public void setTab_home_back(String tab_home_back) {
            this.tab_home_back = tab_home_back;
        }

        public void setTab_home_select(String tab_home_select) {
            this.tab_home_select = tab_home_select;
        }

        public void setTab_home_unselect(String tab_home_unselect) {
            this.tab_home_unselect = tab_home_unselect;
        }

        public void setTab_mine_select(String tab_mine_select) {
            this.tab_mine_select = tab_mine_select;
        }

        public void setTab_mine_unselect(String tab_mine_unselect) {
            this.tab_mine_unselect = tab_mine_unselect;
        }

        public void setTab_show_select(String tab_show_select) {
            this.tab_show_select = tab_show_select;
        }

        public void setTab_show_unselect(String tab_show_unselect) {
            this.tab_show_unselect = tab_show_unselect;
        }

        public void setUser_center(String user_center) {
            this.user_center = user_center;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }
    }
}
