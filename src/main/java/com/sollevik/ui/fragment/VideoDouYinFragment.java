/*
 * Shows a vertically paged feed of videos, one page per screen, playing the video of the selected
 * page and requesting the next page of articles as the user pages on. Presenter responses arrive
 * in getDataSuccess, which routes each one by which part of the result is present: feed items,
 * comments, article detail or a like acknowledgement. Like and share clicks store the target
 * article's id, link, type and like counter in shared fields that later responses read, so the
 * most recent click decides where a refreshed count appears. A slide-in comment panel, a
 * keyboard-aware input row and a share board with platform callbacks complete the screen, and the
 * lifecycle methods release the player, pending messages and the dialog as the view goes away.
 */
package com.sollevik.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.Logger;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.weibo.SinaWeibo;
import cn.jiguang.share.weibo.SinaWeiboMessage;

import com.hjq.toast.ToastUtils;
import com.sollevik.R;
import com.sollevik.application.MyApplication;
import com.sollevik.bean.ArticleItem;
import com.sollevik.interfacepackage.ItemClickListenerComment;
import com.sollevik.interfacepackage.ItemClickListenerLiked;
import com.sollevik.interfacepackage.ItemClickListenerShare;
import com.sollevik.interfacepackage.OnViewPagerListener;
import com.sollevik.mvp.main.MainModel;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;
import com.sollevik.mvp.other.MvpFragment;
import com.sollevik.other.myjshare.uitool.ShareBoard;
import com.sollevik.other.myjshare.uitool.ShareBoardlistener;
import com.sollevik.other.myjshare.uitool.SnsPlatform;
import com.sollevik.ui.activity.LoginActivity;
import com.sollevik.ui.adapter.VideoAdapter;
import com.sollevik.ui.adapter.VideoCommentRecycleAdapter;
import com.sollevik.ui.view.LoginMyView;
import com.sollevik.ui.view.MyDouYinPlayer;
import com.sollevik.ui.widget.PagerLayoutManager;
import com.sollevik.util.GetScreenWinth;
import com.sollevik.util.SoftKeyBoardListener;
import com.sollevik.util.SoftKeyHideShow;
import com.sollevik.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDouYinFragment extends MvpFragment<MainPresenter> implements MainView, SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.lay_refresh)
    SwipeRefreshLayout layRefresh;
    @Bind(R.id.tv_shape)
    TextView tvShape;
    @Bind(R.id.ll_cancel)
    LinearLayout llCancel;
    @Bind(R.id.commentsize_tv)
    TextView commentsizeTv;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.recyclerViewCommit)
    RecyclerView recyclerViewCommit;
    @Bind(R.id.tv_context)
    TextView tvContext;
    @Bind(R.id.iv_face)
    ImageView ivFace;
    @Bind(R.id.tv_shape2)
    TextView tvShape2;
    @Bind(R.id.et_context)
    EditText etContext;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @Bind(R.id.commit)
    View commit;
    /**
     * gid and gtitle come from the fragment arguments in onAttach and are sent with every feed
     * request; they stay null when the arguments lack them.
     */
    String gid;
    String gtitle;
    /**
     * daid, dalink and dtype describe the article of the most recent like or share click and are
     * reused by the article-info request that follows a like acknowledgement.
     */
    String daid;
    String dalink;
    String dtype;
    private static final String TAG = "DetailActivity";
    private ShareBoard mShareBoard;
    MyApplication appcontext;
    private VideoCommentRecycleAdapter commitAdapter;
    private SoftKeyBoardListener softKeyBoardListener;
    private Animation showAction;
    ArticleItem myarticleItem;
    ArticleItem mysharearticleItem;
    private View rootView = null;
    private VideoAdapter douadapter;
    /**
     * Set once when the class loads and shared by all instances; it supplies the login info and
     * the appid property, while the instance field appcontext serves the comment send.
     */
    public static MyApplication appContext = (MyApplication) MyApplication.getContext();
    private PagerLayoutManager mLayoutManager;
    private MyDouYinPlayer jzVideo;
    /**
     * Index of the currently selected page, updated by onPageSelected and read by the auto-advance
     * when a video finishes.
     */
    private int positionClick = 0;
    /**
     * Like counter view of the item last liked or shared, written when an article detail response
     * arrives.
     */
    TextView mytv;
    /**
     * Reused buffer for each feed page: cleared and refilled with the items that have a head
     * picture url.
     */
    ArrayList<ArticleItem> selectApubheadpicurl;
    /**
     * False while the comment panel is open, so a finished video does not scroll the feed
     * underneath it.
     */
    private boolean isScroll = true;
    /**
     * pageNo counts pages requested since the last reset; with pageSize 1 each request asks for
     * one article.
     */
    private int pageNo = 1;
    private int pageSize = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before initBase, setAdapter and setSoftKeyBoardListener, because all
        // three use the bound views.
        rootView = inflater.inflate(R.layout.douyin_fragment_recycle, container, false);
        ButterKnife.bind(this, rootView);
        initBase();
        setAdapter();
        setSoftKeyBoardListener();
        return rootView;
    }

    /**
     * Reading the arguments here puts gid and gtitle in place before onViewCreated sends the first
     * request, since attach precedes view creation.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            if (getArguments().get("categorygtitle") != null) {
                gtitle = (String) getArguments().get("categorygtitle");
            }
            if (getArguments().get("categorygid") != null) {
                gid = (String) getArguments().get("categorygid");
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First page load. pageSize is 1, so each page holds one article. A rebuilt view has a new,
        // empty adapter, so it starts again at page 1.
        pageNo = 1;
        mvpPresenter.complexRetrofitRxjava(gid, gtitle, Integer.toString(pageNo), Integer.toString(pageSize));
    }

    @SuppressLint("WrongConstant")
    private void initBase() {
        // The application context is cast to MyApplication to reach the login info used when
        // sending comments.
        appcontext = (MyApplication) getActivity().getApplicationContext();

        layRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        layRefresh.setOnRefreshListener(this);
        selectApubheadpicurl = new ArrayList<>();

        // A single spinner dialog is built per view and shown while a share runs; handler
        // dismisses it when the share outcome arrives, and being cancelable it can also be closed
        // with back.
        m_pDialog = new ProgressDialog(getActivity());
        m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        m_pDialog.setMessage(getString(R.string.detail_progressDialog));
        m_pDialog.setIndeterminate(false);
        m_pDialog.setCancelable(true);

    }

    /**
     * Only responses with result code "200" are handled; any other code is ignored without a
     * toast. The branches are checked in order and only the first non-null part is acted on, so a
     * response carrying both feed items and comments is treated as a feed page. Every handled
     * response ends with a toast of its result message.
     */
    @Override
    public void getDataSuccess(MainModel model) {
        if ("200".equals(model.getResultcode())) {
            if (model.getResultvalue().getArticleItem() != null) {
                if (selectApubheadpicurl != null) {
                    selectApubheadpicurl.clear();
                }
                // Items without a head picture url are dropped, so a page whose single item has no
                // url appends nothing.
                for (int i = 0; i < model.getResultvalue().getArticleItem().size(); i++) {
                    if (model.getResultvalue().getArticleItem().get(i).getApubheadpicurl() != null) {
                        selectApubheadpicurl.add(model.getResultvalue().getArticleItem().get(i));
                    }
                }
                // Appends rather than replaces, which is why onRefresh clears the adapter first.
                douadapter.addDatas(selectApubheadpicurl);
            } else if (model.getResultvalue().getUsercommentlist() != null) {
                // Comment lists replace the panel's contents instead of appending, and the header
                // shows the count from this response.
                if (commitAdapter.getItemCount() != 0) {
                    commitAdapter.clearAdapter();
                }
                commentsizeTv.setText("全部评论(" + model.getResultvalue().getUsercommentlist().size() + ")");
                commitAdapter.addDatas(model.getResultvalue().getUsercommentlist(), "");
            } else if (model.getResultvalue().getArticledetail() != null) {
                if (model.getResultvalue().getArticledetail().getAlikenumber() != null) {
                    // mytv is the like counter captured on the most recent like or share click,
                    // so the refreshed count lands on that item.
                    mytv.setText(model.getResultvalue().getArticledetail().getAlikenumber());
                }
            } else if (model.getResultvalue().getDotlaud() != null) {
                // A like acknowledgement leads to a fresh article-info request for the stored
                // daid, dtype and dalink, whose detail response then updates the like counter. A
                // uid that converts to 0 is sent as an empty string, as in the other requests.
                if (model.getResultvalue().getDotlaud().equals("dotlaud")) {
                    if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                        mvpPresenter.getArticleInfoRetrofitRxjava(daid, dtype, dalink, appContext.getLoginInfo().getUid(), appContext.getProperty("appid"));
                    } else {
                        mvpPresenter.getArticleInfoRetrofitRxjava(daid, dtype, dalink, "", appContext.getProperty("appid"));
                    }
                }

            }
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Every failure shows the same network-error toast whatever msg holds.
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Views are unbound first; jzVideo is not a bound field, so it can still be released
     * afterwards. Removing all callbacks and messages drops share toasts still queued for a view
     * that is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (jzVideo != null) {
            jzVideo.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (m_pDialog != null && m_pDialog.isShowing()) {
            m_pDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Share callbacks check handler for null, so clearing it stops them from posting toasts or
        // reporting shares once the fragment is gone; a rebuilt view keeps it.
        handler = null;
    }

    /**
     * Resumes playback only once a page has been played, since jzVideo is set by playVideo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (jzVideo != null) {
            MyDouYinPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests transient audio focus on the music stream each time the fragment pauses; the
        // listener ignores any later focus change.
        AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

    }

    public static VideoDouYinFragment newInstance() {
        return new VideoDouYinFragment();
    }

    @Override
    public void onRefresh() {
        // Posting defers the reset to a later pass of the main loop. The spinner is stopped right
        // after the request is sent, not when its response arrives.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Refresh starts again from page 1 with an empty list, as getDataSuccess appends.
                pageNo = 1;
                douadapter.clearAdapter();
                mvpPresenter.complexRetrofitRxjava(gid, gtitle, Integer.toString(pageNo), Integer.toString(pageSize));
                layRefresh.setRefreshing(false);
            }
        });
    }

    //初始化数据
    private void setAdapter() {
        douadapter = new VideoAdapter(getActivity());
        recyclerView.setAdapter(douadapter);
        mLayoutManager = new PagerLayoutManager(getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // The pager listener drives playback: the first laid-out page plays when the layout is
        // ready, and each newly selected page plays and records its position. Released pages need
        // no handling here.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                playVideo(view, false);
            }

            @Override
            public void onPageRelease(boolean isNext, int position, View s) {

            }

            @Override
            public void onPageSelected(int position, boolean isLoadMore, View view) {
                positionClick = position;
                playVideo(view, isLoadMore);
            }
        });
        //评论的点击事件
        douadapter.setOnItemClickListenerComment(new ItemClickListenerComment() {
            @Override
            public void Onclick(View v, ArticleItem item) {
                // The keyboard listener is recreated on each comment click, then the item's
                // comments are requested and the panel opens; the response fills the panel through
                // getDataSuccess.
                setSoftKeyBoardListener();
                mvpPresenter.loaddatacommentvideosRetrofitRxjava(item.getAid());
                showCommitDialog(item);
            }
        });
        //点赞的点击事件
        douadapter.setOnItemClickListenerLike(new ItemClickListenerLiked() {
            @Override
            public void Onclick(View v, ArticleItem item, TextView likeTv) {
                dalink = item.getAlink();
                daid = item.getAid();
                mytv = likeTv;
                dtype = null;
                if ((dalink != null) && (dalink.split("/").length >= 3)) {
                    dtype = dalink.split("/")[dalink.split("/").length - 3];
                }
                if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                    mvpPresenter.likeRetrofitRxjava(daid, dtype, dalink, appContext.getLoginInfo().getUid(), appContext.getProperty("appid"), "like");
                } else {
                    mvpPresenter.likeRetrofitRxjava(daid, dtype, dalink, "", appContext.getProperty("appid"), "like");
                }
            }
        });
        //分享的点击事件
        douadapter.setOnItemClickListenerShare(new ItemClickListenerShare() {
            @Override
            public void Onclick(View v, ArticleItem item) {
                // The whole item is kept because the share board click and the completion callback
                // both read its title, description, link and id. The like counter is found in the
                // item view that contains the clicked share view.
                mysharearticleItem = item;
                daid = item.getAid();
                dalink = item.getAlink();
                mytv = recyclerView.findContainingItemView(v).findViewById(R.id.video_like_tv);
                showBroadView();
            }
        });

    }

    //自动播放
    private void playVideo(View view, boolean isLoadMore) {
        // A null view, as when no page is laid out, leaves the current player untouched.
        if (view == null) return;
        // jzVideo always points at the player of the latest played page, so release and resume act
        // on it.
        jzVideo = view.findViewById(R.id.jzVideo);
        jzVideo.startVideo();
        if (isLoadMore) {
            // The load-more request asks for the next page of the fragment's own gid and gtitle.
            pageNo++;
            mvpPresenter.complexRetrofitRxjava(gid, gtitle, Integer.toString(pageNo), Integer.toString(pageSize));
        }
        // When the video ends, the feed moves on by one page unless the comment panel is open.
        // positionClick++ passes the current index and then increments it; onPageSelected then
        // sets it again from the page actually reached.
        jzVideo.setFinishListerer(new MyDouYinPlayer.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (isScroll) {
                    smoothMoveToPosition(recyclerView, positionClick++);
                }
            }
        });
    }

    //自动播放
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // Returns silently when the list has no laid-out child.
        if (recyclerView == null) return;
        if (recyclerView.getChildAt(0) == null) return;
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children, which bound the pages currently on screen.
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < firstItem) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // A position already on screen scrolls by one page height: the screen height minus the
            // system status bar height. For example, a 1920 pixel screen with a 72 pixel status
            // bar scrolls 1848 pixels. Positions outside that range use smoothScrollToPosition
            // instead.
            recyclerView.smoothScrollBy(0, GetScreenWinth.getHeight(getActivity()) - Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")));
        } else {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    public void showCommitDialog(ArticleItem articleItem) {
        // The article is kept for the send button, which posts the comment against its id and
        // gstyle.
        myarticleItem = articleItem;
        // The comment adapter and its layout manager are set up on the first open only; later
        // opens just refresh the existing adapter.
        if (commitAdapter == null) {
            commitAdapter = new VideoCommentRecycleAdapter(getActivity());
            recyclerViewCommit.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewCommit.setAdapter(commitAdapter);
        } else {
            commitAdapter.notifyDataSetChanged();
        }
        showAction = AnimationUtils.loadAnimation(getActivity(), R.anim.actionsheet_dialog_in);
        commit.startAnimation(showAction);
        commit.setVisibility(View.VISIBLE);
        tvShape.setVisibility(View.VISIBLE);
        // Both the cancel row and the shaded area close the panel and re-enable auto-advance.
        // These listeners are set again on every open, replacing the previous ones.
        isScroll = false;
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit.setVisibility(View.GONE);
                tvShape.setVisibility(View.GONE);
                isScroll = true;
            }
        });

        tvShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit.setVisibility(View.GONE);
                tvShape.setVisibility(View.GONE);
                isScroll = true;
            }
        });

        tvContext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyHideShow.HideShowSoftKey(getActivity());
            }
        });

        //评论弹出框点击事件

        tvShape2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyHideShow.HideShowSoftKey(getActivity());
            }
        });

        //评论弹出框发表事件

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyHideShow.HideShowSoftKey(getActivity());
                // Only a uid that converts to a non-zero number may post; otherwise a login dialog
                // replaces the request.
                if (StringUtil.toInt(appcontext.getLoginInfo().getUid()) != 0) {
                    mvpPresenter.commentRetrofitRxjava(myarticleItem.getAid(), appcontext.getLoginInfo().getUid(), etContext.getEditableText().toString(), myarticleItem.getGstyle());
                } else {
                    ToastUtils.show(getString(R.string.need_login));
                    personcentershowlogin();
                }
            }
        });

    }


    //软键盘的监听事件
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(getActivity());
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The bottom input row is padded by the keyboard height so it sits above the
                // keyboard while the keyboard is open.
                ViewGroup.LayoutParams layoutParams = rlBottom.getLayoutParams();
                rlBottom.setPadding(0, 0, 0, height);
                rlBottom.setLayoutParams(layoutParams);
                rlBottom.setVisibility(View.VISIBLE);
                tvShape2.setVisibility(View.VISIBLE);
                // The input only accepts focus while the keyboard is up; keyBoardHide takes
                // focusability away again.
                etContext.setFocusable(true);
                etContext.setFocusableInTouchMode(true);
                etContext.setCursorVisible(true);
                etContext.requestFocus();
            }

            @Override
            public void keyBoardHide(int height) {
                rlBottom.setVisibility(View.GONE);
                tvShape2.setVisibility(View.GONE);
                etContext.setFocusable(false);
                etContext.setFocusableInTouchMode(false);
                etContext.setCursorVisible(false);
            }
        });

        etContext.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        etContext.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events on the input, and on every second one, as after a down and an
            // up, makes the field focusable again with a visible cursor. Returning false lets the
            // EditText handle the touch as usual.
            int flag = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                flag++;
                if (flag == 2) {
                    flag = 0;
                    etContext.setFocusable(true);
                    etContext.setFocusableInTouchMode(true);
                    etContext.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    private void onBackPressed() {
        if (jzVideo != null) {
            // When the player consumes the back press the method returns early; otherwise nothing
            // further happens here.
            if (MyDouYinPlayer.backPress()) {
                return;
            }

        }
    }


    public void personcentershowlogin() {
        //登录的对话框
        final android.app.AlertDialog dialog = LoginMyView.myBuilder(getActivity()).show();
        dialog.setCanceledOnTouchOutside(false);
        //邮箱账号
        final Button ortherbtnemil = LoginMyView.CustomView.findViewById(R.id.ortherbtnemil);
        ortherbtnemil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent toMain = new Intent(getActivity(), LoginActivity.class);
                // Opens the login screen with request code 1 and a slide-in transition, then
                // closes the dialog.
                startActivityForResult(toMain, 1);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                dialog.dismiss();
            }
        });
        final Button ortherbtnweb = LoginMyView.CustomView.findViewById(R.id.ortherbtnweb);
        ortherbtnweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final ImageView customviewtvimgCancel = LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel);
        customviewtvimgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment releases the current player; showing it again does not restart
        // playback here.
        if (hidden) {
            if (jzVideo != null) {
                jzVideo.release();
            }
        }
    }

    private void showBroadView() {
        // The board is built once and reused. Its platforms come from JShareInterface, and a null
        // list leaves it without platforms.
        if (mShareBoard == null) {
            mShareBoard = new ShareBoard(getActivity());
            List<String> platformList = JShareInterface.getPlatformList();
            if (platformList != null) {
                for (String p : platformList) {
                    SnsPlatform snsPlatform = createSnsPlatform(p);
                    mShareBoard.addPlatform(snsPlatform);
                }
            }
            mShareBoard.setShareboardclickCallback(mShareBoardlistener);
        }
        mShareBoard.show();
    }

    private ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, String platform) {
            // Shares only run while mAction is 9, its declared value. Platforms other than QQ get
            // the article title and description; for QQ the else branch is reached and only the
            // image path is added. Every platform gets the article link as url, and the progress
            // dialog stays up until a share callback reaches handler.
            if (mAction == 9) {
                m_pDialog.show();
                ShareParams shareParams = new ShareParams();
                shareParams.setShareType(3);
                if (!platform.equals(QQ.Name)) {
                    shareParams.setTitle(mysharearticleItem.getAtitle());
                    shareParams.setText(mysharearticleItem.getDdesc());
                } else if (!platform.equals(SinaWeiboMessage.Name)) {
                    shareParams.setImagePath(MyApplication.ImagePath);
                }
                shareParams.setShareType(3);
                shareParams.setUrl(mysharearticleItem.getAlink());
                JShareInterface.share(platform, shareParams, mShareListener);
            }
        }
    };

    /**
     * 创建dialog页面显示的分享图标信息
     */
    public static SnsPlatform createSnsPlatform(String platformname) {
        // Maps a platform name to the resource names the board uses for its label and icons. A
        // name matching none of the four platforms keeps itself as keyword and gets empty image
        // names; QZone keeps its own name as platform. mClickAble is passed as 0 in every case.
        String keyword = platformname;
        String platform = platformname;
        String gray = "";
        String imageName = "";
        int mClickAble = 0;

        if (SinaWeibo.Name.equals(platformname)) {
            keyword = "jiguang_socialize_text_sina_key";
            platform = SinaWeibo.Name;
            imageName = "jiguang_socialize_sina";
            gray = "jiguang_socialize_sina";
        } else if (SinaWeiboMessage.Name.equals(platformname)) {
            keyword = "jiguang_socialize_text_sina_msg_key";
            platform = SinaWeiboMessage.Name;
            imageName = "jiguang_socialize_sina";
            gray = "jiguang_socialize_sina";
        } else if (QQ.Name.equals(platformname)) {
            keyword = "jiguang_socialize_text_qq_key";
            platform = QQ.Name;
            imageName = "jiguang_socialize_qq";
            gray = "jiguang_socialize_qq";
        } else if (QZone.Name.equals(platformname)) {
            imageName = "jiguang_socialize_qzone";
            gray = "jiguang_socialize_qzone";
            keyword = "jiguang_socialize_text_qq_zone_key";
        }

        return ShareBoard.createSnsPlatform(keyword, platform, gray, imageName, mClickAble);
    }

    private int mAction = 9;

    /**
     * Runs on the thread that created the fragment. It toasts the message text and closes the
     * share progress dialog, so every share outcome ends the spinner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtils.show((String) msg.obj);
            if (m_pDialog != null && m_pDialog.isShowing()) {
                m_pDialog.dismiss();
            }
        }
    };

    private PlatActionListener mShareListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            // handler is null after onDestroy, and then the success is neither toasted nor
            // reported to the server.
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.detail_share_success);
                handler.sendMessage(message);
                // After a successful share, the share is reported to the server with the same
                // request as a like, using action "share". dtype is re-derived from the shared
                // item's link, or left null when the link has no type.
                dtype = null;
                if (mysharearticleItem.getAlink() != null) {
                    if (mysharearticleItem.getAlink().split("/").length >= 3) {
                        dtype = mysharearticleItem.getAlink().split("/")[mysharearticleItem.getAlink().split("/").length - 3];
                    }
                }
                if (StringUtil.toInt(appContext.getLoginInfo().getUid()) != 0) {
                    mvpPresenter.likeRetrofitRxjava(mysharearticleItem.getAid(), dtype, mysharearticleItem.getAlink(), appContext.getLoginInfo().getUid(), appContext.getProperty("appid"), "share");
                } else {
                    mvpPresenter.likeRetrofitRxjava(mysharearticleItem.getAid(), dtype, mysharearticleItem.getAlink(), "", appContext.getProperty("appid"), "share");
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            Logger.e(TAG, "error:" + errorCode + ",msg:" + error);
            if (handler != null) {
                Message message = handler.obtainMessage();
                // The error toast joins the share error text, the exception message and, after
                // three dashes, the error code.
                message.obj = getString(R.string.detail_share_error) + error.getMessage() + "---" + errorCode;
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.detail_share_cancle);
                handler.sendMessage(message);
            }
        }
    };
    /**
     * Declared here but built in initBase, before any share can show it.
     */
    private ProgressDialog m_pDialog;

}
