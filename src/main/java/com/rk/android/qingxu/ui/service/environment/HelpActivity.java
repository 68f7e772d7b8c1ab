/*
 * Shows a help grid of pollutant names and an operating guide, built from a fixed list of HelpData
 * entries. Taps go to HelpItemClickListener, while openValueDes and openGuide open the description
 * and guide screens with a slide-in animation. The back button and the back key both leave through
 * finishWithSlideOut.
 */
package com.rk.android.qingxu.ui.service.environment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.rk.android.library.ui.RKBaseActivity;
import com.rk.android.qingxu.R;
import com.rk.android.qingxu.adapter.ecological.HelpAdapter;
import com.rk.android.qingxu.entity.ecological.HelpData;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends RKBaseActivity implements View.OnClickListener {

    private GridView helpGrid;

    /**
     * Holds nine entries: six pollutants with their symbols, the guide entry, and two entries with
     * empty texts.
     */
    private List<HelpData> helpItems = new ArrayList<>();

    private HelpAdapter helpAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarRes(R.color.common_title_color);
        setContentView(R.layout.activity_help);
        setupGestures();
        findViewById(R.id.rlBack).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText(getString(R.string.str_help));
        helpGrid = (GridView) findViewById(R.id.lvHelp);

        helpItems.clear();
        helpItems.add(new HelpData("细颗粒物", "PM2.5"));
        helpItems.add(new HelpData("可吸入颗粒物", "PM10"));
        helpItems.add(new HelpData("二氧化氮", "NO₂"));
        helpItems.add(new HelpData("一氧化碳", "CO"));
        helpItems.add(new HelpData("二氧化硫", "SO₂"));
        helpItems.add(new HelpData("臭氧", "O₃"));
        helpItems.add(new HelpData("APP简便操作指南", "操作指南"));
        helpItems.add(new HelpData("", ""));
        helpItems.add(new HelpData("", ""));

        helpAdapter = new HelpAdapter(this, helpItems);
        helpGrid.setAdapter(helpAdapter);
        helpGrid.setOnItemClickListener(new HelpItemClickListener(this));
    }

    @Override
    public final void finishWithSlideOut() {
        finish();
        overridePendingTransition(R.anim.no_move, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlBack) {
            finishWithSlideOut();
        }
    }

    @Override
    public void onBackPressed() {
        finishWithSlideOut();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing for a null or empty url; otherwise opens ValueDesActivity with the url as
     * "base_url".
     */
    void openValueDes(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setClass(this, ValueDesActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already on the task stack
            // instead of stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("base_url", url);
            startActivity(intent);
            overridePendingTransition(R.anim.right_in, R.anim.no_move);
        }
    }

    /**
     * Opens WebActivity on the fixed guide address with the title "操作指南", using the same flags and
     * animation as openValueDes.
     */
    void openGuide() {
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("web_title", "操作指南");
        intent.putExtra("web_url", "http://www.app-guide.example/guide.html");
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.no_move);
    }
}
