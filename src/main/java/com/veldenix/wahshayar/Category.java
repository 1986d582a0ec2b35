/*
 * On creation the screen loads a banner ad and a full-screen ad, makes sure the database is in
 * place, then binds the category labels and gives each one a click listener. Every listener passes
 * a fixed category key to CallNextActivity, which starts ShayariFragmentActivity with that key as
 * the "category" extra. Database setup runs through createDatabase, either at once or, on Android
 * 6.0 and later without the storage permission, from onRequestPermissionsResult after the user
 * grants it. createDatabase compares the app's version code with the one saved in
 * GlobalApplication.dbversionSharedpreferences and deletes database.sqlite when the saved version
 * is lower. It then calls copyAssets when the file is missing; copyAssets walks the asset tree
 * through doCopy and copies each file with copyFile.
 */
package com.veldenix.wahshayar;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.veldenix.wahshayar.classes.Constants;
import com.veldenix.wahshayar.classes.GlobalApplication;
import com.veldenix.wahshayar.classes.MagicTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Screen of category buttons. Each button opens ShayariFragmentActivity with a category key, and
 * the screen also makes sure the database file has been copied from the assets into
 * Constants.PACKAGE_DIRECTORY_PATH.
 */
public class Category extends AppCompatActivity {
    /**
     * The labels are looked up in initialization and stay null until it runs, so onCreate must
     * call it before setting any listener.
     */
    MagicTextView btnAttitude, btnLove, btnSad, btnFunny, btnFriendship, btnGoodMorning, btnGoodNight, btnRomantic, btnMissyou,
            btnValentines, btnLife, btnJocks, btnMotivation, btnQuotes, btnMother, btnFather, btnTruth, btnRelationship, btnBirthday,
            btnTrust, btnCool;
    /**
     * Built in onCreate with the full-screen ad unit id; showInterstitial checks it before
     * showing.
     */
    InterstitialAd mInterstitialAd;

    /**
     * The order matters: the layout must be set before any findViewById, and initialization must
     * come before the setOnClickListener calls below, which would otherwise be made on null
     * fields.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        LinearLayout llMainLayout=(LinearLayout)findViewById(R.id.main_layout);
        Animation animAnticipateOvershoot= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.from_middle);
        llMainLayout.setAnimation(animAnticipateOvershoot);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // One request object serves both the banner and the interstitial; the emulator and the one
        // listed device receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("5EFC6C9E5483F8CDF1248C5E6EDFEA56").build();
        mAdView.loadAd(adRequest);
        mInterstitialAd.loadAd(adRequest);
        // onAdLoaded shows the interstitial as soon as it arrives, so it appears over this screen
        // without any user action.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }

        });
        // check if the device is running on android 6.0 or greater than 6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On 6.0 and later the write permission is granted at run time, and without it the
            // copy waits for onRequestPermissionsResult. Below 6.0 the permission is granted at
            // install, so createDatabase runs directly.
            if (!checkPermissionForStorage()) {

                // request for runtime permission
                requestPermissionForStorage();
            } else {

                // create the database in external folder
                createDatabase();
            }
        } else {
            createDatabase();
        }
        initialization();

        btnAttitude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each key is sent unchanged as the "category" extra and ends up in the fragments'
                // SQL filter, so it must match the category values stored in the database rather
                // than the button label.
                CallNextActivity("Attitude");
            }
        });
        btnLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CallNextActivity("Love");
            }
        });
        btnSad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CallNextActivity("Sad");
            }
        });
        btnFunny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CallNextActivity("Funny");
            }
        });
        btnFriendship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is "Friend", not "Friendship". In the same way the keys are "Velentine"
                // for btnValentines, lower-case "relationship" for btnRelationship and "Jock" for
                // btnJocks; each must match the stored value, whatever the field is called.
                CallNextActivity("Friend");
            }
        });
        btnGoodMorning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Morning");
            }
        });
        btnCool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Cool");
            }
        });
        btnGoodNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Night");
            }
        });
        btnRomantic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Romantic");
            }
        });
        btnMissyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Missyou");
            }
        });
        btnValentines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Velentine");
            }
        });
        btnLife.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Life");
            }
        });
        btnMotivation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Motivation");
            }
        });
        btnMother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Mother");
            }
        });
        btnFather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Father");
            }
        });
        btnQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Quotes");
            }
        });
        btnTruth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Truth");
            }
        });
        btnRelationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("relationship");
            }
        });
        btnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Birthday");
            }
        });
        btnTrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Trust");
            }
        });
        btnJocks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallNextActivity("Jock");
            }
        });


    }

    /**
     * Binds the 21 labels from the layout and sets each one's text from its string resource, drawn
     * in the YatraOne font.
     */
    public void initialization() {
        btnAttitude = (MagicTextView) findViewById(R.id.btn_attitude);
        btnCool = (MagicTextView) findViewById(R.id.btn_cool);
        btnLove = (MagicTextView) findViewById(R.id.btn_love);
        btnSad = (MagicTextView) findViewById(R.id.btn_sad);
        btnFunny = (MagicTextView) findViewById(R.id.btn_funny);
        btnFriendship = (MagicTextView) findViewById(R.id.btn_friend);
        btnGoodMorning = (MagicTextView) findViewById(R.id.btn_morning);
        btnGoodNight = (MagicTextView) findViewById(R.id.btn_night);
        btnRomantic = (MagicTextView) findViewById(R.id.btn_romantic);
        btnMissyou = (MagicTextView) findViewById(R.id.btn_missu);
        btnValentines = (MagicTextView) findViewById(R.id.btn_velentine);
        btnLife = (MagicTextView) findViewById(R.id.btn_life);
        btnJocks = (MagicTextView) findViewById(R.id.btn_jock);
        btnMotivation = (MagicTextView) findViewById(R.id.btn_motivation);
        btnQuotes = (MagicTextView) findViewById(R.id.btn_quotes);
        btnMother = (MagicTextView) findViewById(R.id.btn_mother);
        btnFather = (MagicTextView) findViewById(R.id.btn_father);
        btnTruth = (MagicTextView) findViewById(R.id.btn_truth);
        btnRelationship = (MagicTextView) findViewById(R.id.btn_relationsheep);
        btnBirthday = (MagicTextView) findViewById(R.id.btn_birthday);
        btnTrust = (MagicTextView) findViewById(R.id.btn_trust);


        // The font path is relative to the assets folder, the same tree that copyAssets lists from
        // its root.
        btnAttitude.setSimpleCustomText(getString(R.string.cat_attitude), "fonts/YatraOne-Regular.ttf");
        btnCool.setSimpleCustomText(getString(R.string.cat_cool), "fonts/YatraOne-Regular.ttf");
        btnLove.setSimpleCustomText(getString(R.string.cat_love), "fonts/YatraOne-Regular.ttf");
        btnSad.setSimpleCustomText(getString(R.string.cat_sad), "fonts/YatraOne-Regular.ttf");
        btnFunny.setSimpleCustomText(getString(R.string.cat_funny), "fonts/YatraOne-Regular.ttf");
        btnFriendship.setSimpleCustomText(getString(R.string.cat_friendsheep), "fonts/YatraOne-Regular.ttf");
        btnGoodMorning.setSimpleCustomText(getString(R.string.cat_gm), "fonts/YatraOne-Regular.ttf");
        btnGoodNight.setSimpleCustomText(getString(R.string.cat_gn), "fonts/YatraOne-Regular.ttf");
        btnRomantic.setSimpleCustomText(getString(R.string.cat_romantic), "fonts/YatraOne-Regular.ttf");
        btnMissyou.setSimpleCustomText(getString(R.string.cat_missyou), "fonts/YatraOne-Regular.ttf");
        btnValentines.setSimpleCustomText(getString(R.string.cat_valentines), "fonts/YatraOne-Regular.ttf");
        btnLife.setSimpleCustomText(getString(R.string.cat_life), "fonts/YatraOne-Regular.ttf");
        btnJocks.setSimpleCustomText(getString(R.string.cat_jocks), "fonts/YatraOne-Regular.ttf");
        btnMotivation.setSimpleCustomText(getString(R.string.cat_motivation), "fonts/YatraOne-Regular.ttf");
        btnQuotes.setSimpleCustomText(getString(R.string.cat_quotes), "fonts/YatraOne-Regular.ttf");
        btnMother.setSimpleCustomText(getString(R.string.cat_mother), "fonts/YatraOne-Regular.ttf");
        btnFather.setSimpleCustomText(getString(R.string.cat_father), "fonts/YatraOne-Regular.ttf");
        btnTruth.setSimpleCustomText(getString(R.string.cat_truth), "fonts/YatraOne-Regular.ttf");
        btnRelationship.setSimpleCustomText(getString(R.string.cat_relationsheep), "fonts/YatraOne-Regular.ttf");
        btnBirthday.setSimpleCustomText(getString(R.string.cat_birthday), "fonts/YatraOne-Regular.ttf");
        btnTrust.setSimpleCustomText(getString(R.string.cat_trust), "fonts/YatraOne-Regular.ttf");


    }

    /**
     * Each call starts a new ShayariFragmentActivity on top of this screen. The English and
     * Gujarati fragments read an extra of this same name, "category", from their activity's
     * intent.
     */
    private void CallNextActivity(String category) {

        Intent oIntent = new Intent(Category.this, ShayariFragmentActivity.class);
        oIntent.putExtra("category", category);
        startActivity(oIntent);

    }


    /**
     * Only MEDIA_MOUNTED counts as writable. A read-only mount or missing storage returns false,
     * and createDatabase then skips the copy.
     */
    private boolean isSDCardWritable() {

        String status = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(status);

    }

    // copy database file from assets to the android device folder
    private void copyAssets() {
        // An empty directory name lists the root of the assets, so every top-level asset is copied
        // and folders are followed, not only the database.
        try {
            // An IOException from listing or from writing a file is only printed, so the copy is
            // given up without telling the user.
            doCopy("", Constants.PACKAGE_DIRECTORY_PATH);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Lists the entries of one asset folder and copies each into outPath under the same name. An
     * entry that cannot be copied as a file is treated as a folder: a directory of that name is
     * created and the method recurses into it. For example, dirName "fonts" and entry "x.ttf" give
     * the input "fonts/x.ttf" and the output outPath/fonts/x.ttf.
     */
    private void doCopy(String dirName, String outPath) throws IOException {
        AssetManager assetManager = this.getAssets();
        String[] srcFiles = assetManager.list(dirName);
        for (String srcFileNames : srcFiles) {
            String outFileName = outPath + File.separator + srcFileNames;
            String inFileName = dirName + File.separator + srcFileNames;
            // At the root the separator is left off because asset paths are relative, and an empty
            // name plus the separator would start the path with "/".
            if (dirName.equals("")) {
                inFileName = srcFileNames;
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                inputStream = assetManager.open(inFileName);
                outputStream = new FileOutputStream(outFileName);
                copyFile(inputStream, outputStream);
            } catch (IOException e) {
                // A file that fails midway, e.g. on a full card, is removed so that the next start
                // copies it again.
                if (new File(outFileName).isFile()) {
                    new File(outFileName).delete();
                    // Rethrowing ends the loop in this folder and in every caller above it, so the
                    // remaining assets are skipped until copyAssets runs again.
                    throw e;
                }
                // Any other IOException takes this path, not only a folder entry.
                new File(outFileName).mkdir();
                doCopy(inFileName, outFileName);
            } finally {
                // The finally block runs after either the copy or the recursive call. The null
                // checks cover an open that failed before its stream existed.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
    }

    /**
     * Copies until read returns -1 and writes only the bytes read on each pass; a 2500-byte asset
     * goes out as 1024, 1024 and 452 bytes. Neither stream is closed here, because doCopy does
     * that.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /* create database file at android device external storage for initailly
    *  if the current version of app is grater then previous version, it will replace the
    *  database file accordingly.
    * */
    private void createDatabase() {
        // Stays 0 if the package lookup fails. The test below is then false for any saved version,
        // so no existing database is deleted.
        int nVersionCode = 0;
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            nVersionCode = pInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 0 is the default before any version has been saved, so a first install always passes the
        // test. For example, a saved 2 and a current 3 delete the old database.sqlite and save 3;
        // the file is then missing, so the block below copies a fresh one.
        int nInstalledVersion = GlobalApplication.dbversionSharedpreferences.getInt("current_version", 0);
        if (nInstalledVersion < nVersionCode) {
            File saveFolder = new File(Constants.PACKAGE_DIRECTORY_PATH);
            File file = new File(saveFolder, "/database" + ".sqlite");
            if (file.exists()) {
                file.delete();
            }
            // The new version is saved even if the copy below is skipped. A later start still
            // copies, because that block tests only whether the file exists.
            SharedPreferences.Editor editor = GlobalApplication.dbversionSharedpreferences.edit();
            editor.putInt("current_version", nVersionCode);
            editor.commit();
        }
        // Without mounted storage no copy is attempted; the file stays missing, so the check
        // repeats on the next start.
        if (isSDCardWritable()) {

            File saveFolder = new File(Constants.PACKAGE_DIRECTORY_PATH);
            // A missing folder means the file cannot exist either, so creating the folder and
            // copying go together. Otherwise the copy runs only when database.sqlite is absent,
            // which is the file name the fragments open.
            if (!saveFolder.exists()) {
                saveFolder.mkdirs();
                copyAssets();
            } else {
                File file = new File(saveFolder, "/database" + ".sqlite");
                if (!file.exists()) {
                    copyAssets();
                }
            }
        }

    }

    // method to check weather the permission is provided or not
    public boolean checkPermissionForStorage() {


        // Uses the application context; any result other than PERMISSION_GRANTED returns false.
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }

    }

    //requesting for runtime permission
    public void requestPermissionForStorage() {


        // Request code 1 is the value that onRequestPermissionsResult switches on, so the two must
        // stay equal.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes do nothing. grantResults is empty when the request is interrupted,
        // so its length is checked before the first entry is read.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createDatabase();

                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // A denial asks again, so the database is only created after the permission is
                    // granted. After "don't ask again" the system would answer at once, so it is
                    // not asked again until the next start.
                    requestPermissionForStorage();

                }
                return;
            }
        }
    }

    /**
     * isLoaded keeps show from being called before an ad is ready; otherwise nothing happens.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
