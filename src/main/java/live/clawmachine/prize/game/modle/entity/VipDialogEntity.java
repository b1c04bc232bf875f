/*
 * Holds three int resource ids for the VIP dialog's content image, title image and bottom button;
 * each stays 0 until set, and the class is Serializable so it can be passed as a whole.
 */
package live.clawmachine.prize.game.modle.entity;

import java.io.Serializable;

/**
 * VIP弹窗实体类
 */
public class VipDialogEntity implements Serializable{
    private int contentResId; //顶部图片
    private int titleResId; //标题图片
    private int btnResId; //底部按钮

    public int getBtnResId() {
        return btnResId;
    }

    public int getContentResId() {
        return contentResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public void setBtnResId(int btnResId) {
        this.btnResId = btnResId;
    }

    public void setContentResId(int contentResId) {
        this.contentResId = contentResId;
    }

    public void setTitleResId(int titleResId) {
        this.titleResId = titleResId;
    }
}
