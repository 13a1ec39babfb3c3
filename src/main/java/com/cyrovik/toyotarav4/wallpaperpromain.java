/*
 * Inflates the start layout and wires each of its two buttons to start one gallery activity
 * through an explicit Intent.
 */
package com.cyrovik.toyotarav4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * Start screen of the app, and the one both gallery screens go back to: one button opens each
 * gallery.
 */
public class wallpaperpromain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold Buttons with the ids open_profour and open_profive; a missing id
        // gives null here, and openOnClick then throws when it sets the listener.
        setContentView(R.layout.wallpaperpromain);
        openOnClick(findViewById(R.id.open_profour), wallpaperprofour.class);
        openOnClick(findViewById(R.id.open_profive), wallpaperprofive.class);
    }

    private void openOnClick(Button button, final Class<?> screen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(wallpaperpromain.this, screen));
            }
        });
    }
}
