/*
 * Shows a splash ad, then opens the Splash activity and finishes. The ad listener posts exitTask
 * on a Handler: after 7 s if the ad view was created, after 1 s if not, and after 0.1 s once the
 * ad closes. The jumpFlag and exitFlag fields keep repeated posts from jumping or finishing twice,
 * and onDestroy cancels pending posts.
 */
package com.caldato.adextra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.db.android.api.listener.AdListener;
import com.db.android.api.type.SplashAd;
import com.caldato.tv.huashi.kodixbmc.R;

import org.lannozo.kodi.Splash;

public class VideoAdActivity extends Activity {


    private static final String TAG = "Dangbei";
    private ImageView iv;

    private SplashAd splashAd;
    /**
     * Set after Splash is started, so later calls to jump2Splash start nothing.
     */
    private boolean jumpFlag = false;
    /**
     * exitTask may be posted more than once, for example on open and again on close, so only its
     * first run jumps and finishes.
     */
    private boolean exitFlag = false;
    private Handler mHandler;
    private Runnable exitTask ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dangbei_splash);
        iv = findViewById(R.id.iv);

// 开屏广告
        setUpSplash();

        exitTask = new Runnable() {
            public void run() {
                Log.i(TAG, "exitTask  auto  destroy!!!!");
                if (!exitFlag) {
                    exitFlag = true;
                    jump2Splash();
                    finish();
                }
            }
        };

        mHandler = new Handler();
    }

    private void setUpVideo(){

    }
    private void setUpSplash(){

// 开屏广告
        splashAd = new SplashAd(this);
        splashAd.setmListener(new AdListener() {

            @Override
            public void onAdOpened(boolean success) {//广告视图是否创建成功
                if (success) {
                    // If the ad closes at 3 s, the 100 ms post runs first. This 7 s post then
                    // finds exitFlag set, or is removed in onDestroy.
                    mHandler.postDelayed(exitTask, 7000);//预设7秒后退出。

                } else {
                    mHandler.postDelayed(exitTask, 1000);
                }
            }

            @Override
            public void onAdCloseed() {//广告视图关闭时触发
                iv.setVisibility(View.INVISIBLE);//隐藏图片
                mHandler.postDelayed(exitTask, 100);//退出定时器延时0.1秒后执行
            }
        });
        splashAd.open();//获取广告
    }

    public void jump2Splash(){
        if (!jumpFlag) {
            Intent intent=new Intent(this,Splash.class);

            startActivity(intent);//回主页面
            jumpFlag = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes these keys, so the user cannot leave before exitTask runs.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        splashAd.onClear();
        // Drops any exitTask still queued so it cannot run after the activity is destroyed.
        mHandler.removeCallbacks(exitTask);
        super.onDestroy();
    }
}
