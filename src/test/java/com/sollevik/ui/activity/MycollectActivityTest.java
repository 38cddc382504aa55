/*
 * Likes three items through MainPresenter, two by user 1 and one by user 2, and waits until the
 * server has recorded all three. It then opens MycollectActivity as user 1. The test expects
 * exactly two rows, with their titles in the order checked.
 */
package com.sollevik.ui.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollevik.R;
import com.sollevik.ServerTest;
import com.sollevik.bean.User;
import com.sollevik.mvp.main.MainPresenter;
import com.sollevik.mvp.main.MainView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

public class MycollectActivityTest extends ServerTest {

    @Test
    public void listsTheArticlesTheUserLiked() {
        // A java.lang.reflect.Proxy implements MainView with a handler that returns null for every
        // call, so the presenter can run without a screen.
        MainPresenter presenter = new MainPresenter((MainView) Proxy.newProxyInstance(MainView.class.getClassLoader(),
                new Class<?>[]{MainView.class}, (proxy, method, args) -> null));
        // The fourth argument differs between the calls: a3 and a8 are liked with 1 and a5 with 2.
        // Only two rows are expected for uid 1.
        presenter.likeRetrofitRxjava("a3", "video", null, "1", "app", "like");
        presenter.likeRetrofitRxjava("a8", "article", null, "1", "app", "like");
        presenter.likeRetrofitRxjava("a5", "video", null, "2", "app", "like");
        // Opening only after all three likes are recorded makes the list reflect them.
        waitUntil(() -> server.received("like").size() == 3);
        User user = new User();
        user.setUid("1");
        // The user is saved after the likes and before the screen opens, so the collection is
        // loaded for uid 1.
        app.saveLoginInfo(user);
        MycollectActivity activity = Robolectric.buildActivity(MycollectActivity.class,
                new Intent(app, MycollectActivity.class).putExtra("categorygtitle", "我的收藏")).setup().get();
        final RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        // Laid-out children are awaited rather than the adapter count, so the rows exist when
        // their title views are read.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("我的收藏", activity.getToolbarTitle().getText().toString());
        assertEquals("偏头痛的日常调理", ((TextView) list.getChildAt(0).findViewById(R.id.article_title_tv)).getText().toString());
        assertEquals("儿童营养均衡小贴士", ((TextView) list.getChildAt(1).findViewById(R.id.article_title_tv)).getText().toString());
    }
}
