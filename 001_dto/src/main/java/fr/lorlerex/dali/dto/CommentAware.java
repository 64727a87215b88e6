package fr.lorlerex.dali.dto;

/**
 * <p>CommentAware interface.</p>
 */
public interface CommentAware {

    public String getComment();

    public void setComment(String comment);
}
