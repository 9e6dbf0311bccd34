/*
 * Shows the limpeza layout as this screen's whole content; no views are bound or handled in code.
 */
package com.my.MsiAppPlayerRegeditFF;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LimpezaActivity extends AppCompatActivity {
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.limpeza);
	}
}
