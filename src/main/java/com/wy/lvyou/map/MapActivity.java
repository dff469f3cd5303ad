package com.wy.lvyou.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.wy.lvyou.R;

/**
 * Location picker without a map SDK: the user types the place. Answers RESULT_OK with extras
 * "change02" = coordinates ("" here, there is no map to take them from) and "change03" = the
 * place as entered; back answers RESULT_CANCELED and no data.
 */
public class MapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map);
        final EditText address = (EditText) findViewById(R.id.map_address);
        findViewById(R.id.map_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = address.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(MapActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("change02", "").putExtra("change03", text));
                finish();
            }
        });
    }
}
