/*
 * Launcher screen for the module tests. Each button opens a test activity, fires an implicit
 * intent resolved by its action, or loads remote images into one ImageView. Before Glide loads an
 * image URL, imageAddress may swap the URL's host for a server named in a system property or in
 * manifest meta-data.
 */
package com.renberia.moduletest;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.blankj.utilcode.util.LogUtils;
import com.renberia.moduletest.ad.ADTestActivity;
import com.renberia.moduletest.voice.VoiceTestActivity;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView mIvImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        findViewById(R.id.btADTest).setOnClickListener(this);

        findViewById(R.id.btImage).setOnClickListener(this);
        findViewById(R.id.btApi).setOnClickListener(this);
        findViewById(R.id.btDownload).setOnClickListener(this);
        findViewById(R.id.btLoadTest).setOnClickListener(this);

        findViewById(R.id.btVoice).setOnClickListener(this);

        mIvImage = findViewById(R.id.ivImage);
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs rather than else-if, but a view has only one id, so at most
        // one branch runs per click.
        if (view.getId() == R.id.btADTest) {
            Intent intent = new Intent(this, ADTestActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.btVoice) {
            Intent intent = new Intent(this, VoiceTestActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.btApi) {
            // The target is resolved by action string plus CATEGORY_DEFAULT rather than by class.
            // startActivity throws ActivityNotFoundException if no installed activity declares
            // that action.
            Intent intent = new Intent();
            intent.setAction("com.renberia.app.test.ApiTestActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }

        if (view.getId() == R.id.btImage) {
            // All four requests target the same ImageView. Glide cancels a target's earlier
            // request when a new one starts, so normally only the last URL ends up shown.
            loadImg("https://images.example/images/liaomei2/XueXiaoShuSe_QiaoZhi.jpg", mIvImage);
            loadImg("https://images.example/images/liaomei2/P55_XXSS1.jpg", mIvImage);
            loadImg("https://images.example/images/liaomei2/XueXiaoShuSe_QiaoZhi.jpg", mIvImage);
            loadImg("https://images.example/images/liaomei2/P55_XXSS1.jpg", mIvImage);

        }
        if (view.getId() == R.id.btDownload) {
            Intent intent = new Intent(this, DownloadTestActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.btLoadTest) {
            Intent intent = new Intent();
            intent.setAction("com.renberia.app.test.LoadingTestActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }

    }

    private void loadImg(String url, ImageView imageView) {
        url = imageAddress(this, url);
        LogUtils.i("glide", "url:" + url);
        // Using the current drawable as the placeholder keeps the previous image visible while the
        // next one loads. dontAnimate skips the cross-fade between them.
        Glide.with(imageView.getContext())
                .load(url)
                .placeholder(imageView.getDrawable())
                .dontAnimate()
                .into(imageView);

    }

    /**
     * The address on the image server the settings name in place of the address's own host: the
     * system property qiwu.images, else the manifest meta-data of that name (runs point it at this
     * machine).
     */
    static String imageAddress(Context context, String url) {
        String server = System.getProperty("qiwu.images");
        // The catch also covers an app with no meta-data bundle, where metaData is null and
        // getString throws. In either failure server stays null, and the URL is returned
        // unchanged.
        try {
            if (server == null) server = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("qiwu.images");
        } catch (Exception e) {
            // no manifest settings to read
        }
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }
}
