package com.renvovan.daydaybaby.biz.subscribe.view;

/**
 * One callback carries an untyped payload tagged with one of three event kinds.
 */
public interface CommentEventListener {
	void onCommentEvent(Object obj, CommentEventType type);

	public enum CommentEventType {
		COMMENTS,
		SEND_COMMENT_SUCCESS,
		USER_MESSAGE
	}
}
