/*
 * Sends activity-message requests through ActivityCommentApi: the reply list, the praise count,
 * posting a reply, praising, voting and the message detail. Each request runs on the IO scheduler
 * and its result arrives on the Android main thread. Each call gets a new callback object that
 * holds this presenter and, where needed, the message id. Reply-list, detail and posted-reply
 * results go to the listener set by setShowInfoListener, while praise and vote results are posted
 * on EventBus.
 */
package com.renvovan.daydaybaby.biz.subscribe.presenter;

import android.content.Context;

import com.renvovan.daydaybaby.biz.subscribe.api.ActivityCommentApi;
import com.renvovan.daydaybaby.biz.subscribe.view.CommentEventListener;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 活动留言Presenter
 */
public class CommentPresenter {
    /**
     * getInstance creates this on first use. Later calls return the same object and ignore their
     * Context argument.
     */
    private static CommentPresenter instance = null;
    private ActivityCommentApi api;

    /**
     * CommentsCallback, SendCommentCallback and UserCommentCallback read this on success. It must
     * be set through setShowInfoListener before those requests complete.
     */
    CommentEventListener commentView;
    Context context;

    public static CommentPresenter getInstance(Context context) {
        if (instance == null) {
            createInstance(context);
        }
        return instance;
    }

    /**
     * 创建单例
     */
    private static void createInstance(Context context) {
        if (instance == null) {
            synchronized (CommentPresenter.class) {
                instance = new CommentPresenter(context);
            }
        }
    }

    private CommentPresenter(Context context) {
        this.context = context;
        api = ServiceFactory.create(ActivityCommentApi.class);
    }


    public void setShowInfoListener(CommentEventListener listener) {
        commentView = listener;
    }

    /**
     * Sends messageId and lastTime, and the reply list reaches commentView as a COMMENTS event.
     */
    public void getComments(int activityMsgId, long lastTime) {
        api.getReplayComments(new Request.Builder()
                .withParam("messageId", activityMsgId)
                .withParam("lastTime", lastTime)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommentsCallback(this));
    }

    public void getCommentPraiseCount(int messageId) {
        api.getPraiseCountOfComment(new Request.Builder()
                .withParam("messageId", messageId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseCountCallback(this));
    }

    /**
     * The callback keeps messageId so that the success event names the message the reply was
     * posted under.
     */
    public void sendComment(int messageId, String content) {
        api.postComment(new Request.Builder()
                .withParam("messageId", messageId)
                .withParam("content", content)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendCommentCallback(this, messageId));
    }

    public void praiseComment(int messageId) {
        api.praiseMessage(new Request.Builder()
                .withParam("messageId", messageId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PraiseCallback(this, messageId));
    }

    public void voteComment(int messageId) {
        api.voteMessage(new Request.Builder()
                .withParam("messageId", messageId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VoteCallback(this, messageId));
    }

    public void getMessageComment(int messageId) {
        api.getUserComment(new Request.Builder()
                .withParam("messageId", messageId)
                .build())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserCommentCallback(this));
    }
}
