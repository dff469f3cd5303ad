/*
 * Lets the user pick an image through ACTION_GET_CONTENT, previews it with ImageLoader and returns
 * its URI string when the confirm button is pressed. The pick button starts the chooser,
 * onActivityResult stores the URI and enables the confirm button, and that button's handler reads
 * the stored URI. A picture therefore has to arrive before confirming.
 */
package com.wy.lvyou;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Picks a picture from the album. Answers RESULT_OK with extra "change01" = the picture's URI;
 * leaving without a picture answers RESULT_CANCELED and no data.
 */
public class SimpleActivity extends Activity {

    private static final int PICK_IMAGE = 1;

    private ImageView preview;
    private Button ok;
    private Uri picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple);
        preview = (ImageView) findViewById(R.id.simple_preview);
        ok = (Button) findViewById(R.id.simple_ok);
        findViewById(R.id.simple_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                try {
                    // When no app handles image content, a short toast is shown and the screen
                    // stays as it was.
                    startActivityForResult(intent, PICK_IMAGE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(SimpleActivity.this, "没有可用的相册", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on picked having been set by onActivityResult, which is also what enables
                // this button.
                setResult(RESULT_OK, new Intent().putExtra("change01", picked.toString()));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer leaves any earlier picture and the button state unchanged.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            picked = data.getData();
            ImageLoader.getInstance().displayImage(picked.toString(), preview);
            ok.setEnabled(true);
        }
    }
}
