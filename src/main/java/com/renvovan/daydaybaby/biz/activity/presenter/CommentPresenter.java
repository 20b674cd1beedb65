/*
 * Sends a comment on an article or a live stream through the nested Retrofit interface and reports
 * the outcome to an attached CommentView via CommentCallback. The view is set separately through
 * setView. The callback reads that field only when the reply arrives, so the view present at that
 * moment is the one notified.
 */
package com.renvovan.daydaybaby.biz.activity.presenter;

import com.renvovan.daydaybaby.biz.activity.domain.CommentInfo;
import com.renvovan.daydaybaby.common.http.api.ServiceFactory;
import com.renvovan.daydaybaby.common.http.domain.Request;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentPresenter {

    CommentView view;
    private CommentApi api;
    public CommentPresenter(){
        api = ServiceFactory.create(CommentApi.class);
    }
    public void setView(CommentView view){
        this.view = view;
    }


    /**
     * A null commentInfo is ignored. The comment type picks both the endpoint and the parameter
     * names: ARTICLE sends articleId and comment, LIVE sends liveId and content.
     */
    public void sendComment(CommentInfo commentInfo){
        if(commentInfo!=null){
            Observable<Object> observable = null;
            switch (commentInfo.getType()){
                case ARTICLE:
                    observable = api.sendArticleComment(new Request.Builder()
                            .withParam("articleId",commentInfo.getId())
                            .withParam("comment",commentInfo.getContent())
                            .build());
                    break;
                case LIVE:
                    observable = api.sendLiveComment(new Request.Builder()
                            .withParam("liveId",commentInfo.getId())
                            .withParam("content",commentInfo.getContent())
                            .build());
                    break;
            }
            // The request runs on the io scheduler, and CommentCallback runs on the main thread.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommentCallback(this));
        }
    }

    public interface CommentView{
        void onCommentSuccess();
        void onCommentFail();
    }


    interface CommentApi{
        @POST("/topic/article/sendArticleComment")
        Observable<Object> sendArticleComment(@Body Request request);
        @POST("topic/live/comment")
        Observable<Object> sendLiveComment(@Body Request request);
    }

}
