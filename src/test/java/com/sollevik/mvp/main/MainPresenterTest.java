package com.sollevik.mvp.main;

import com.sollevik.ServerTest;
import com.sollevik.bean.ArticleItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class MainPresenterTest extends ServerTest {
    private final List<MainModel> answers = new ArrayList<>();
    private final MainPresenter presenter = new MainPresenter(new MainView() {
        @Override
        public void getDataSuccess(MainModel model) {
            answers.add(model);
        }

        @Override
        public void getDataFail(String msg) {
        }

        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    });

    private MainModel next() {
        final int count = answers.size();
        waitUntil(() -> answers.size() > count);
        return answers.get(count);
    }

    private static String aids(List<ArticleItem> items) {
        StringBuilder s = new StringBuilder();
        for (ArticleItem item : items) {
            s.append(item.getAid()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void listsArePagedAndFiltered() {
        presenter.complexRetrofitRxjava("homeallvideo", null, "2", "3");
        assertEquals("a5 a6 a9", aids(next().getResultvalue().getArticleItem()));
        presenter.complexRetrofitRxjava("cityallvideo", "上海", "1", "9");
        assertEquals("a2 a4 a6 a8 a10 a12", aids(next().getResultvalue().getArticleItem()));
        presenter.complexRetrofitRxjava("soso", "癫痫", "1", "9");
        assertEquals("a1 a2", aids(next().getResultvalue().getArticleItem()));
        presenter.complexRetrofitRxjava("2", "儿科", "2", "3");
        assertEquals("a8", aids(next().getResultvalue().getArticleItem()));
    }

    @Test
    public void postedCommentIsListed() {
        presenter.commentRetrofitRxjava("a2", "1", "很有用", "1");
        assertEquals("200", next().getResultcode());
        presenter.loaddatacommentvideosRetrofitRxjava("a2");
        MainModel comments = next();
        assertEquals(2, comments.getResultvalue().getUsercommentlist().size());
        assertEquals("很有用", comments.getResultvalue().getUsercommentlist().get(1).getUcontent());
    }

    @Test
    public void likeIsCountedOncePerUser() {
        presenter.likeRetrofitRxjava("a1", "video", null, "1", "app", "like");
        assertEquals("dotlaud", next().getResultvalue().getDotlaud());
        presenter.likeRetrofitRxjava("a1", "video", null, "", "app", "like");
        next();
        presenter.getArticleInfoRetrofitRxjava("a1", "video", null, "1", "app");
        assertEquals("2", next().getResultvalue().getArticledetail().getAlikenumber());
        presenter.likeRetrofitRxjava("a1", "video", null, "1", "app", "like");
        next();
        presenter.getArticleInfoRetrofitRxjava("a1", "video", null, "1", "app");
        MainModel info = next();
        assertEquals("1", info.getResultvalue().getArticledetail().getAlikenumber());
        assertEquals("0", info.getResultvalue().getArticledetail().getAislike());
    }

    @Test
    public void wrongOldPasswordIsRefused() {
        presenter.personalCenterCpwdRetrofitRxjava("654321", "1", "abcdef");
        MainModel refused = next();
        assertNotEquals("200", refused.getResultcode());
        assertNull(refused.getResultvalue().getUserpwd());
        presenter.personalCenterCpwdRetrofitRxjava("123456", "1", "abcdef");
        assertEquals("userpwd", next().getResultvalue().getUserpwd());
        presenter.loginRetrofitRxjava("13800000001", "abcdef");
        assertEquals("1", next().getResultvalue().getUser().getUid());
    }
}
