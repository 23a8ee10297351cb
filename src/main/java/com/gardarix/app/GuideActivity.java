package com.gardarix.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gardarix.base.BaseActivity;
import com.gardarix.base.DemoApplication;

/**
 * First-run guide: a few plain pages and a start button. Started by StartActivity on the first
 * launch, it records that the guide has been seen (file and key "isFirst", read by StartActivity)
 * and goes on to the chooser between log-in and registration (LoginRegisterActivity, which
 * LoginActivity closes after a log-in), or to MainActivity when a log-in (SSO) is saved. Started
 * from AboutActivity with extra type="about", the button only closes it.
 */
public class GuideActivity extends BaseActivity {

    /**
     * The texts of the guide pages, one page each.
     */
    private static final String[] PAGES = {"在线学习，随时随地", "课程、考试、培训一站完成", "学习记录与学分，一目了然"};

    ViewPager guidePager;
    Button guideStart;

    /**
     * "about" when opened from AboutActivity; null on the first run.
     */
    private String type;

    @Override
    protected int initContentView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initComponent() {
        type = getIntent().getStringExtra("type");
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        guideStart = (Button) findViewById(R.id.guide_start);
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(20);
                page.setText(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        guideStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
    }

    /**
     * Leaves the guide. From AboutActivity it only closes; on the first run it clears the
     * "isFirst" flag, so StartActivity skips the guide from now on, and opens the log-in/register
     * chooser (the main screen when a token is saved).
     */
    public void start() {
        if ("about".equals(type)) {
            finish();
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences("isFirst", MODE_PRIVATE).edit();
        editor.putBoolean("isFirst", false);
        editor.commit();
        String token = DemoApplication.getInstance().iSharedPreferences.getString("token");
        Intent intent = new Intent(this, TextUtils.isEmpty(token) ? LoginRegisterActivity.class : MainActivity.class);
        startActivity(intent);
        finish();
    }
}
