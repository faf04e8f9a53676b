/*
 * Shows a web page in a WebView with JavaScript enabled and keeps every link inside that WebView.
 * Embedded video can go full screen: the page's custom view is moved into a separate container.
 * onCreate connects two inner clients to the WebView. MyWebChromeClient switches visibility
 * between the WebView and mFullScreenContainer and stores the view and its callback in
 * mFullScreenView and mFullscreenViewCallback, which onHideCustomView and onBackPressed later
 * read. Back tries to leave full screen first, then steps back through the WebView history, then
 * closes the activity. Leaving through Home also finishes the activity.
 */
package net.solvabex.matrixiptv;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class KinoActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageButton menuBtn;
    private WebView mWebView;
    private FrameLayout mFullScreenContainer;
    /**
     * Non-null exactly while a custom full-screen view is shown. onShowCustomView uses it to
     * reject a second view, and onHideCustomView uses it to know there is a view to remove.
     */
    private View mFullScreenView;
    private final String TAG = "cinema_logs";
    /**
     * Saved in onShowCustomView and called in onHideCustomView to tell the WebView that its custom
     * view was dismissed.
     */
    private WebChromeClient.CustomViewCallback mFullscreenViewCallback;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cinema);
        mWebView = findViewById(R.id.web_view);
        mWebView.setOnClickListener(this);
        mFullScreenContainer = findViewById(R.id.fullscreen_container);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets http resources load inside https pages instead of being blocked.
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        mWebView.loadUrl("https://cinema.example");
        // Allows any of the four orientations as reported by the sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        menuBtn = findViewById(R.id.menuBtn);
        menuBtn.setOnClickListener(this);
        // Keeps the screen from dimming or sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Keeps navigation inside this WebView. Both overloads load the URL themselves and return
     * true, so the system never hands the link to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG, "shouldOverrideUrlLoading lollipop: " + view.getUrl());
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.d(TAG, "shouldOverrideUrlLoading: " + view.getUrl());
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(KinoActivity.this);
            String message = "SSL Certificate error.";
            switch (error.getPrimaryError()) {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " Do you want to continue anyway?";
            builder.setTitle("SSL Certificate Error");
            builder.setMessage(message);
            builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    handler.proceed();
                }
            });
            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Отмена продолжения загрузки, отмена текщей загрузки
                    handler.cancel();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        finish();
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
         // A visible container means a video is in full screen, so Back first leaves it.
         // getWebChromeClient exists only from Android O, so on older versions this branch does
         // nothing and the activity stays in full screen. Otherwise Back steps through the WebView
         // history, and only when there is none does the default close run.
         if (mFullScreenContainer != null && mFullScreenContainer.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mWebView.getWebChromeClient().onHideCustomView();
                }
        } else if(mWebView.canGoBack()){
             mWebView.goBack();
        } else super.onBackPressed();

    }
    @Override
    public void onClick(View view) {
        // Only the WebView id is handled, and it only logs. Clicks on menuBtn match no case.
        switch (view.getId()){
            case R.id.web_view:
                Log.d("test", "onClick: timer start");
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives full-screen requests from the page, such as an HTML5 video player's full-screen
     * button, and leaving full screen.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            Log.d(TAG, "onShowCustomView: " + view.toString() );

            // A second view is refused by telling its callback at once that it is hidden, so the
            // container never holds more than one view.
            if (mFullScreenView != null) {
                // Уже в полноэкранном режиме
                callback.onCustomViewHidden();
                return;
            }

            mFullScreenView = view;
            mWebView.setVisibility(View.GONE); // Скрыть WebView
            mFullScreenContainer.setVisibility(View.VISIBLE); // Показать контейнер полноэкранного режима
            mFullScreenContainer.addView(view); // Добавить представление в контейнер
            mFullscreenViewCallback = callback; // Сохранить обратный вызов для выхода из полноэкранного режима
            // Sticky immersive mode with the status and navigation bars hidden. A swipe from the
            // edge shows the bars briefly, and they hide again by themselves.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Установить полноэкранный режим
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        @Override
        public void onHideCustomView() {
            // Called both by the WebView when the page exits full screen and by onBackPressed. The
            // null check turns a repeated call into a no-op.
            super.onHideCustomView();
            if (mFullScreenView == null) // не в полноэкранном
                return;
            mWebView.setVisibility(View.VISIBLE); // Показать WebView
            mFullScreenContainer.setVisibility(View.GONE); // Скрыть контейнер полноэкранного режима
            mFullScreenContainer.removeView(mFullScreenView); // Удалить представление из контейнера
            // The WebView is told its view is gone before mFullScreenView is cleared. After that,
            // a later onShowCustomView is accepted again.
            mFullscreenViewCallback.onCustomViewHidden();
            mFullScreenView = null;
            // Brings back the normal system bars, undoing the immersive flags set in
            // onShowCustomView.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
