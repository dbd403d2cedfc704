/*
 * Abstract frame that switches a page among loading, error, empty and content views, with the
 * content view supplied by a subclass. showState adds each child the first time it is needed and
 * then only toggles visibility. The constructor runs initState, which builds the content view,
 * shows loading and calls loadData; the subclass then reports the outcome through showState. The
 * error view's retry button goes back to LOADING and calls loadData again.
 */
package com.renberia.watch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renberia.watch.R;

/**
 模板类,控制页面加载状态,LOADING表示正在加载 ERROR表示加载失败,EMPTY表示内容为空，SUCCESS加载成功
 */
public abstract class LoadingLayout extends FrameLayout {

    public enum LoadingState{
        NORMAL(-1),LOADING(0),ERROR(1),EMPTY(2),SUCCESS(3),DISPLAY(4);

        int code;
        LoadingState(int code) {
            this.code = code;
        }

    }
    /**
     * showState sets this before any view work, so getEmptyView and getErrorView read it to choose
     * a new view's initial visibility.
     */
    public LoadingState state = LoadingState.NORMAL;

    //页面加载时的视图
    private View loadingView;

    //页面加载出错时的视图
    private View errorView;

    //页面填充为空时视图
    private View emptyView;

    //页面完毕时的视图
    private View successView;

    private boolean displayFlag;

    /**
     * Set only after onSuccessViewCreated returns without throwing, so the hook succeeds at most
     * once per instance; if it throws, a later DISPLAY calls it again.
     */
    public boolean viewCreated;



    //上下文
    private Context context;

    //构造函数
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initState();
    }

    /**
     * Field initializers run before the constructor body, so this is already true when initState
     * reads it.
     */
    private boolean autoLoad = true;


    public LoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * 控制状态
     * @param loadedResult 只需要传入枚举中的值，控制不同的状态
     */
    public void showState(LoadingState loadedResult) {
        // Each state view is inflated on the first request for that state or its getter. After that, only the
        // view matching the state is VISIBLE and the rest are GONE.
        state = loadedResult;
        //加载页面，旋转的圆
        if (loadingView == null
                && loadedResult == LoadingState.LOADING){
            //初始化视图
            loadingView = View.inflate(context, R.layout.cloud_loading_layout, null);
            addView(loadingView);
        }
        //如果视图不为空，转变视图为可见与不可见
        if(loadingView!=null){
            loadingView.setVisibility(loadedResult== LoadingState.LOADING?VISIBLE:GONE);
        }


        //加载页面为空时候的视图
        if (emptyView == null &&
                loadedResult == LoadingState.EMPTY){
            //初始化视图
            getEmptyView();
        }
        //如果视图不为空，转变视图为可见与不可见
        if(emptyView!=null){
            emptyView.setVisibility(loadedResult== LoadingState.EMPTY?VISIBLE:GONE);
        }



        //加载出错时的页面
        if (errorView == null &&
                loadedResult == LoadingState.ERROR){
            //初始化视图
            getErrorView();
        }
        //如果视图不为空，转变视图为可见与不可见
        if(errorView!=null){
            errorView.setVisibility(loadedResult== LoadingState.ERROR?VISIBLE:GONE);
        }



        //加载页面完成时的状态
        if (successView == null &&
                loadedResult == LoadingState.SUCCESS){
            //初始化成功视图
            try {
                // An exception from createSuccessView or bindSuccessView is printed and swallowed.
                // successView may then stay null, or be added but unbound, and a later SUCCESS
                // builds it again only if it is still null.
                successView = createSuccessView();
                addView(successView);
                //绑定成功后的view
                bindSuccessView();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //如果视图不为空，转变视图为可见与不可见
        if(successView!=null){
            successView.setVisibility(loadedResult
                    == LoadingState.SUCCESS?VISIBLE:GONE);
        }


        // By this point the branches above have hidden every child, the content view included, and
        // this branch shows the content view again. Unlike SUCCESS, exceptions here propagate, and
        // onDisplay runs on every DISPLAY call.
        if(loadedResult == LoadingState.DISPLAY){
            if(successView==null) {
                successView = createSuccessView();
                addView(successView);
                bindSuccessView();
            }

            onDisplay();

            if(!viewCreated){
                try {
                    //触发一次，避免重复触发
                    onSuccessViewCreated(successView);
                    viewCreated = true;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(successView.getVisibility()==GONE)
                successView.setVisibility(VISIBLE);

        }
    }

    public void initState(){
        // Acts only from NORMAL, EMPTY or DISPLAY: a SUCCESS pass creates and binds the content
        // view, then the LOADING pass adds the visible loading view and hides the content. Because
        // the constructor calls this, createSuccessView, bindSuccessView and loadData run before a
        // subclass constructor body.
        if(state!= LoadingState.SUCCESS
                && state!= LoadingState.LOADING&&state!= LoadingState.ERROR){
            // 设置页面初始状态
            state = LoadingState.LOADING;
            showState(LoadingState.SUCCESS);
            showState(LoadingState.LOADING);
            if(autoLoad){
                loadData();
            }

        }
    }



    public void onSuccessViewCreated(View successView){
    }


    /**
     * 返回使用者自定义的页面为空时的视图
     */
    public ImageView getEmptyView() {
        // Inflates and attaches the view, hidden unless the state is EMPTY, so a caller can adjust
        // the image before EMPTY is shown.
        if (emptyView == null) {
            emptyView = View.inflate(context, R.layout.empty_layout, null);
            addView(emptyView);
            emptyView.setVisibility(state == LoadingState.EMPTY ? VISIBLE : GONE);
        }

        // A view of another type under this id in the empty layout would fail the cast.
        return (ImageView) emptyView.findViewById(R.id.bg_loading);
    }

    /**
     * 返回使用者自定义的页面加载出错时的视图
     */
    public ImageView getErrorView() {
        if (errorView == null) {
            errorView = View.inflate(context, R.layout.error_layout, null);
            //手动刷新
            errorView.findViewById(R.id.btn_loading_page_error)
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //状态设置为加载状态
                            showState(LoadingState.LOADING);
                            loadData();
                        }
                    });
            addView(errorView);
            errorView.setVisibility(state == LoadingState.ERROR ? VISIBLE : GONE);
        }
        return (ImageView) errorView.findViewById(R.id.bg_loading_error);
    }


    /**
     * 设置显示标志
     * @param displayFlag 显示标志
     */
    public void setDisplayFlag(boolean displayFlag) {
        this.displayFlag = displayFlag;
    }

    /**
     * 页面以DISPLAY状态显示时调用
     */
    public abstract void onDisplay();

    /**
     * 最终显示的页面由此接口处理
     * @return 数据加载完毕后需要显示的View
     */
    public abstract View createSuccessView();

    /**
     * 加载数据，完成后改变状态
     */
    public abstract void loadData();

    /**
     *加载完成数据后由此方法处理逻辑
     */
    public abstract void bindSuccessView() ;
}
