/*
 * Runs a five-picture wallpaper picker made of a gallery of thumbnails, a large preview and a
 * button that writes the chosen picture to the device wallpaper. A tap on a thumbnail stores its
 * position in index straight away. When the device is online, the tap also requests an AdMob
 * interstitial, and the preview changes only once that ad is closed, fails or is not ready. The
 * set button reads index on each click, so it follows the last tap even while the preview still
 * shows an older picture. A banner is requested at creation, with StartApp ads as the fallback if
 * it fails.
 */
package com.cyrovik.toyotarav4;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.io.IOException;

public class wallpaperprofive extends AppCompatActivity {
    /**
     * Thumbnail ids in gallery order; getCount returns this length, so the gallery shows five
     * items.
     */
    final Integer[] mThumbIds = {
            R.drawable.wall21,
            R.drawable.wall22, R.drawable.wall23,
            R.drawable.wall24, R.drawable.wall25
    };
    /**
     * Full-size ids matched to mThumbIds by position. Gallery positions range over mThumbIds, so
     * this array needs at least as many entries in the same order.
     */
    final Integer[] mFullSizeIds = {
            R.drawable.wall21,
            R.drawable.wall22, R.drawable.wall23,
            R.drawable.wall24, R.drawable.wall25,
    };
    /**
     * Built with the activity when the field is initialised, and used only by showStartAppAds.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Gallery position last tapped, read by the set button; it stays 0 until the first tap, so a
     * click before any tap uses wall21.
     */
    private int index=0;
    private AdView mAdView;
    private InterstitialAd admobinterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because each findViewById here and in showAdmobBanner
        // searches it.
        setContentView(R.layout.capter5);
        showAdmobBanner();
        final ImageView imageView = findViewById(R.id.capter5);
        Gallery gallery = findViewById(R.id.gallery);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent,
                                    View view, final int position, long id) {
                // Set before the connection check, so the set button follows this tap in both
                // branches; for example, the third thumbnail gives 2 and wall23.
                index=position;
                if (checkInternetConnection()){
                    // Each online tap gets a fresh interstitial, held in the field that the
                    // listener's guard compares against.
                    admobinterstitial = new InterstitialAd(getApplicationContext());
                    admobinterstitial.setAdUnitId(getString(R.string.admob_interstitial));
                    AdRequest adRequest = new AdRequest.Builder().build();
                    admobinterstitial.loadAd(adRequest);
                    // A later tap replaces admobinterstitial; this request's callbacks then do
                    // nothing, so they can't bring back the earlier position.
                    final InterstitialAd thisAd = admobinterstitial;
                    admobinterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (admobinterstitial != thisAd) return;
                            // A ready ad is shown and the preview waits for onAdClosed; otherwise
                            // the tapped image is set at once.
                            if (admobinterstitial!=null && admobinterstitial.isLoaded()){
                                admobinterstitial.show();
                            }else{
                                index=position;
                                imageView.setImageResource(mFullSizeIds[position]);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int error) {
                            if (admobinterstitial != thisAd) return;
                            // A failed load puts the tapped picture straight into the preview, so
                            // picking works without any ad.
                            index=position;
                            imageView.setImageResource(mFullSizeIds[position]);
                        }

                        @Override
                        public void onAdClosed() {
                            if (admobinterstitial != thisAd) return;
                            // Once the user dismisses the interstitial, the preview shows the
                            // picture that was tapped.
                            index=position;
                            imageView.setImageResource(mFullSizeIds[position]);
                        }
                    });
                }else{
                    // Offline, only this message is shown and the preview keeps its image, though
                    // index already points at the new position. An earlier tap's request is
                    // dropped, so its answer can't change either.
                    admobinterstitial = null;
                    AlertDialog.Builder alert = new AlertDialog.Builder(wallpaperprofive.this);
                    alert.setMessage(getString(R.string.no_internet));
                    alert.show();
                }
            }
        });

        Button setButton = findViewById(R.id.setwallpaper);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WallpaperManager myWallpaperManager
                            = WallpaperManager.getInstance(wallpaperprofive.this);
                    // Loads the full-size resource at index; the cast needs it to be a bitmap
                    // drawable.
                    Drawable drawable = getResources().getDrawable(mFullSizeIds[index]);
                    Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                    // If setBitmap throws IOException, only the stack trace is printed and the
                    // toast below is skipped, so the user sees no message.
                    myWallpaperManager.setBitmap(bitmap);
                    Toast.makeText(getBaseContext(), "Set Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAdmobBanner(){
        mAdView = new AdView(getApplicationContext());
        LinearLayout bannerads = findViewById(R.id.admob_banner);
        // The view is added to admob_banner first, then sized, given its unit id and loaded.
        bannerads.addView(mAdView);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getString(R.string.admob_banner));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        mAdView.loadAd(adRequestBuilder.build());
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int error) {
                // When a load fails, the AdMob view is hidden and StartApp ads take its place;
                // this runs on every failed load.
                mAdView.setVisibility(View.GONE);
                showStartAppAds();
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }

            public void onAdLeftApplication() {
            }
        });
    }

    private void showStartAppAds(){
        // The StartApp SDK is set up only here, so it starts only after an AdMob banner failure.
        StartAppSDK.init(this, getString(R.string.startapp_app_id));
        LinearLayout startAppBannerLayout = findViewById(R.id.startapp_banner);
        Banner startAppBanner = new Banner(getApplicationContext());
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The banner goes into startapp_banner with rules to centre it horizontally at the bottom.
        startAppBannerLayout.addView(startAppBanner, bannerParameters);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // A full-screen StartApp ad is shown as soon as one arrives; a failed load does
                // nothing.
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens wallpaperpromain with CLEAR_TOP, which clears activities above an existing
        // instance, then finishes this one; the key event still goes on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent i = new Intent(getApplicationContext(),wallpaperpromain.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    public boolean checkInternetConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself both available and connected;
        // if there is no active network, the null check returns false before the other calls run.
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * An inner class, so it reads the activity's id arrays directly, and its
     * obtainStyledAttributes call resolves on the activity rather than on c.
     */
    public class ImageAdapter extends BaseAdapter {

        public ImageAdapter(Context c) {
            context = c;
            // Reads galleryItemBackground from MyGallery; the default of 0 leaves the items with
            // no background.
            TypedArray styledAttributes = obtainStyledAttributes(R.styleable.MyGallery);
            itemBackground = styledAttributes.getResourceId(
                    R.styleable.MyGallery_android_galleryItemBackground,
                    0
            );
            styledAttributes.recycle();
        }

        public int getCount() {
            return mThumbIds.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            // Returns the full-size drawable id rather than the position; position 0 gives
            // R.drawable.wall21.
            return mFullSizeIds[position];
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new ImageView on every call; convertView is not reused.
            ImageView view = new ImageView(context);
            view.setImageResource(mThumbIds[position]);
            // Fixed item size of 350 by 400 pixels.
            view.setLayoutParams(new Gallery.LayoutParams(350, 400));
            view.setBackgroundResource(itemBackground);
            return view;
        }

        private int itemBackground;
        private Context context;
    }
}
