/*
 * Describes one room category: id, pid, name, icon, sort order, selected and unselected colors,
 * and two image strings, each with a plain getter and setter. Nothing here orders categories by
 * sort or resolves pid against other categories. Colors and images are kept as Strings and are not
 * parsed.
 */
package live.clawmachine.prize.game.modle.entity;

public class HomeRoomCategoryEntity {
    /**
     * icon : 顶部分类的icon
     * sort : 分类排序
     * img_select : 选中状态的图标
     * img_left : 列表左侧的图标
     */

    private int id;
    /**
     * An int that defaults to 0, so a category whose pid was never set cannot be told apart from
     * one set to 0.
     */
    private int pid;
    private String name;
    private String icon;
    private int sort;
    /**
     * Held as text; turning it into a color value is left to the caller, which must handle
     * malformed strings.
     */
    private String color_select;
    private String color_unselect;
    private String img_select;
    private String img_left;

    public String getColor_select() {
        return color_select;
    }

    public String getColor_unselect() {
        return color_unselect;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getImg_left() {
        return img_left;
    }

    public String getImg_select() {
        return img_select;
    }

    public String getName() {
        return name;
    }

    public int getPid() {
        return pid;
    }

    public int getSort() {
        return sort;
    }

    public void setColor_select(String color_select) {
        this.color_select = color_select;
    }

    public void setColor_unselect(String color_unselect) {
        this.color_unselect = color_unselect;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_left(String img_left) {
        this.img_left = img_left;
    }

    public void setImg_select(String img_select) {
        this.img_select = img_select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
