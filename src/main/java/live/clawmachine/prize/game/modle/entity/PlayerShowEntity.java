/*
 * Represents one shared post: author name and avatar, text, a time string, images, comments,
 * counts and a like flag. Identity is the id alone, since equals and hashCode ignore every other
 * field. Two objects with the same id therefore count as one in sets, maps and list lookups such
 * as indexOf, even when their counts or like state differ.
 */
package live.clawmachine.prize.game.modle.entity;

import java.util.List;

/**
 * @description 玩家秀
 */
public class PlayerShowEntity {
    private String avatar;
    private List<PlayerShowCommitEntity> commentList;
    /**
     * commentNum and praiseNum are separate ints, not derived from the size of commentList or from
     * any other field.
     */
    private int commentNum;
    private String content;
    private String ctime;

    private String id;
    private List<PlayerShowImageEntity> image;
    /**
     * The field isLike is read by isLike() and written by setLike(), not through getIsLike or
     * setIsLike.
     */
    private boolean isLike;
    private int praiseNum;
    private int top;
    private String userName;

    /**
     * Returns true when both are the same reference, or when obj's runtime class is exactly
     * PlayerShowEntity and the ids are equal. A subclass instance never matches, even with the
     * same id, because the check compares classes rather than using instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return  true;
        }
        if(obj != null){
            Class clz = obj.getClass();
            if(PlayerShowEntity.class == clz){
                PlayerShowEntity showEntity = (PlayerShowEntity)obj;
                return this.id.equals(showEntity.id);
            }
        }
        return false;
    }

    /**
     * From the id alone, as equals compares.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public String getAvatar() {
        return avatar;
    }

    public List<PlayerShowCommitEntity> getCommentList() {
        return commentList;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getId() {
        return id;
    }

    public List<PlayerShowImageEntity> getImage() {
        return image;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getTop() {
        return top;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentList(List<PlayerShowCommitEntity> commentList) {
        this.commentList = commentList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(List<PlayerShowImageEntity> image) {
        this.image = image;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
