/*
 * Builds the wallpaper's settings screen from R.xml.settings and gives each named preference its
 * own click handler. Three entries start chooser activities, eight open the shared slide_settings
 * dialog where a SeekBar edits one numeric value, and three send the user to the store or to a
 * share chooser. Each slider turns the stored value into bar progress by subtracting a fixed
 * offset (zero for wind), shows progress plus that offset while dragging, and writes it back only
 * on OK. While the activity lives it also listens to the preference store, and when the preset key
 * changes it overwrites the scene values with one of three fixed sets.
 */
package lantern.paperworld.wallpaper;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

/**
 * Acts as its own store listener between onCreate and onDestroy, so preset writes made while this
 * screen is open are followed by the matching scene values.
 */
public class MyWallpaperSettings extends PreferenceActivity implements OnSharedPreferenceChangeListener{

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The preferences must be inflated before the findPreference calls below. Every key looked
		// up here must exist in R.xml.settings, because findPreference returns null for an unknown
		// key and the next setOnPreferenceClickListener call would then throw.
		addPreferencesFromResource(R.xml.settings);
		// Registration is on the preference manager's store. onSharedPreferenceChanged then runs
		// for every key written there while the activity lives, including the writes made by the
		// slider dialogs below.
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		
		
        // customPref is reused for each lookup. Each listener is bound to its preference when it
        // is set, so assigning a new preference to the variable later leaves the earlier handlers
        // in place.
        Preference customPref = findPreference("preset");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(MyWallpaperSettings.this, ThemeChooseActivity.class);
                startActivity(intent);
                // Returning true marks the click as handled by this listener.
                return true;
            }
            
        });
        
        // Like the preset entry, this entry and the sky entry after it only start their chooser
        // activity. This screen reads no result back from them.
        customPref = findPreference("lanternType");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(MyWallpaperSettings.this, LanternChooseActivity.class);
                startActivity(intent);
                return true;
            }
            
        });
        
        customPref = findPreference("skyType");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(MyWallpaperSettings.this, SkyChooseActivity.class);
                startActivity(intent);
                return true;
            }
            
        });
        
        customPref = findPreference("fps");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			// prefs is read here only to set the starting bar position and label. The OK
    			// handler fetches the store again when it writes.
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                // A new Dialog is built on every click. Opening the entry again therefore starts
                // from the stored value, not from the last position that was not saved.
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                // All eight slider dialogs inflate this one layout and look up the same four view
                // ids, so any change to slide_settings affects each of them.
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_fps_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = (SeekBar)dialog.findViewById(R.id.seek_vertical_align);
                // A bar range of 0..45 plus the offset of 15 gives 15 to 60 frames per second, and
                // the default of 30 starts the bar at progress 15. SeekBar clamps progress into
                // 0..max, so a stored value below 15 starts the thumb at the left end.
                seekBarCustomSettings.setMax(45);
                seekBarCustomSettings.setProgress(prefs.getInt("fps", 30)-15);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                // The label is filled in by hand because setProgress ran before the change
                // listener was attached, so no callback has set it yet.
                seekValue.setText(String.valueOf(prefs.getInt("fps", 30)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						// fromUser is ignored. Any progress change, from touch or from code,
						// refreshes the label with the same plus-15 mapping that OK saves.
						seekValue.setText(String.valueOf(progress+15));
					}
				});


                // Nothing is written until OK is pressed. Moving the bar alone changes only the
                // label.
                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // The saved fps is the value the label shows. Progress 27 gives 42, and
                        // progress 45 gives 60.
                        editor.putInt("fps", ((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+15);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                // Cancel closes the dialog without writing anything, so the bar position is
                // discarded.
                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                // show returns at once, and the store is written later, inside the OK click
                // handler.
                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("numberOfLanterns");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_numberOfLanterns_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = (SeekBar)dialog.findViewById(R.id.seek_vertical_align);
                // A range of 0..290 plus 10 covers 10 to 300 lanterns. The default of 120 starts
                // the bar at progress 110.
                seekBarCustomSettings.setMax(290);
                seekBarCustomSettings.setProgress(prefs.getInt("numberOfLanterns", 120)-10);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                seekValue.setText(String.valueOf(prefs.getInt("numberOfLanterns", 120)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						// The label uses the same plus-10 mapping as the value OK stores, so what
						// the user sees is what gets saved.
						seekValue.setText(String.valueOf(progress+10));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // The saved count is the value the label shows. Progress 115 gives 125, and
                        // progress 290 gives 300.
                        editor.putInt("numberOfLanterns", ((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+10);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("cameradistance");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_cameradistance_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                // Camera distance is stored as a float but edited as an int. The cast on the next
                // lines truncates, so a stored 45.9 starts the bar at progress 35.
                SeekBar seekBarCustomSettings = ((SeekBar)dialog.findViewById(R.id.seek_vertical_align));
                // A range of 0..60 plus 10 allows 10 to 70. Only multiples of ten reach the store
                // because OK rounds progress down to tens, and progress 60 stores 70.0.
                seekBarCustomSettings.setMax(60);
                seekBarCustomSettings.setProgress(((int)prefs.getFloat("cameradistance", 40))-10);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                // The opening label prints the stored float as it is, for example 40.0. Updates
                // during a drag print whole numbers such as 40.
                seekValue.setText(String.valueOf(prefs.getFloat("cameradistance", 40)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						// The label is rounded down to tens. Progress 37 shows 40, which is
						// 30 + 10.
						int newProgress = (progress/10)*10;
						seekValue.setText(String.valueOf(newProgress+10));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // The stored distance is the rounded value the label shows. Progress 37
                        // stores 40.0.
                        editor.putFloat("cameradistance", (float)(((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()/10)*10+10);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("wind");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_wind_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = (SeekBar)dialog.findViewById(R.id.seek_vertical_align);
                // Wind uses no offset: progress 0..100 is the stored value itself, and the default
                // of 30 starts the bar at progress 30.
                seekBarCustomSettings.setMax(100);
                seekBarCustomSettings.setProgress(((int)prefs.getFloat("wind", 30))+0);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                // As with camera distance, the opening label prints the float, such as 30.0, until
                // the bar moves.
                seekValue.setText(String.valueOf(prefs.getFloat("wind", 30)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						seekValue.setText(String.valueOf(progress+0));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // The cast applies to getProgress before the addition, so the sum is a
                        // float and progress 72 stores 72.0.
                        editor.putFloat("wind", (float)((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+0);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("radius1");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_radius_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = ((SeekBar)dialog.findViewById(R.id.seek_vertical_align));
                // A range of 0..25 plus 5 covers radii from 5 to 30. The default of 11 starts the
                // bar at progress 6.
                seekBarCustomSettings.setMax(25);
                seekBarCustomSettings.setProgress(((int)prefs.getFloat("radius1", 11))-5);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                seekValue.setText(String.valueOf(prefs.getFloat("radius1", 11)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						seekValue.setText(String.valueOf(progress+5));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // Progress 6 stores 11.0, which is the default read above. Pressing OK
                        // without moving the bar keeps a whole-number value the same, while a
                        // fractional stored value is cut down to its integer part.
                        editor.putFloat("radius1", (float)((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+5);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("spread");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_spread_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = (SeekBar)dialog.findViewById(R.id.seek_vertical_align);
                // A range of 0..19 plus 1 covers spread from 1 to 20. The default of 7 starts the
                // bar at progress 6, and a spread of 0 cannot be chosen here.
                seekBarCustomSettings.setMax(19);
                seekBarCustomSettings.setProgress(((int)prefs.getFloat("spread", 7))-1);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                seekValue.setText(String.valueOf(prefs.getFloat("spread", 7)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						seekValue.setText(String.valueOf(progress+1));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // Progress 12 stores 13.0, the same spread that preset 1 writes.
                        editor.putFloat("spread", (float)((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+1);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("innerRatio");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_compactness_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = (SeekBar)dialog.findViewById(R.id.seek_vertical_align);
                // A range of 0..80 plus 10 covers 10 to 90. The default of 60 starts the bar at
                // progress 50, and the value 50 written by every preset starts it at progress 40.
                seekBarCustomSettings.setMax(80);
                seekBarCustomSettings.setProgress(((int)prefs.getFloat("innerRatio", 60))-10);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                seekValue.setText(String.valueOf(prefs.getFloat("innerRatio", 60)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						seekValue.setText(String.valueOf(progress+10));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // Progress 40 stores 50.0, and the largest progress, 80, stores 90.0.
                        editor.putFloat("innerRatio", (float)((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+10);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("rotationSpeed");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
    			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                final Dialog dialog = new Dialog(MyWallpaperSettings.this);
                dialog.setContentView(R.layout.slide_settings);
                dialog.setTitle(getText(R.string.settings_camera_rotationSpeed_title));
                dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                
                SeekBar seekBarCustomSettings = (SeekBar)dialog.findViewById(R.id.seek_vertical_align);
                // A range of 0..9 plus 1 covers speeds from 1 to 10, and the default of 5 starts
                // the bar at progress 4. None of the presets below write this key, so choosing a
                // preset leaves the speed as it was.
                seekBarCustomSettings.setMax(9);
                seekBarCustomSettings.setProgress(((int)prefs.getFloat("rotationSpeed", 5))-1);
                
                final TextView seekValue = (TextView) dialog.findViewById(R.id.seek_value);
                seekValue.setText(String.valueOf(prefs.getFloat("rotationSpeed", 5)));
                
                seekBarCustomSettings.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
					
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}
					
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						seekValue.setText(String.valueOf(progress+1));
					}
				});


                Button okButton = (Button) dialog.findViewById(R.id.vAlign_btn_ok);
                okButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
        				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyWallpaperSettings.this);
                        Editor editor = prefs.edit();
                        // Progress 0 stores the lowest speed, 1.0, and progress 9 stores the
                        // highest, 10.0.
                        editor.putFloat("rotationSpeed", (float)((SeekBar)dialog.findViewById(R.id.seek_vertical_align)).getProgress()+1);
                        editor.commit();
                        dialog.dismiss();
                    }
                });

                Button cancelButton = (Button) dialog.findViewById(R.id.vAlign_btn_cancel);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) 
                    {
                        dialog.dismiss();
                    }                       
                });

                dialog.show();
    			
                return true;
            }
            
        });
        
        customPref = findPreference("rate");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {

        	   Intent intent = new Intent(Intent.ACTION_VIEW);
        	   // This opens this package's own store listing through the market: scheme. If no app
        	   // on the device handles that scheme, nothing is opened.
        	   intent.setData(Uri.parse("market://details?id=lantern.paperworld.wallpaper"));
        	   try {
        		   startActivity(intent);
        	   } catch (ActivityNotFoundException e) {
        	   }
			// True is returned whether or not a store app opened, so the click always counts as
			// handled.
			return true;
            }
            
        });
        
        
        customPref = findPreference("visit");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
         	   Intent intent = new Intent(Intent.ACTION_VIEW);
         	   // Follows the same pattern as the rate entry, but this URI asks the store for a
         	   // publisher search instead of a single listing. If no app handles it, the catch
         	   // swallows ActivityNotFoundException and the click does nothing.
         	   intent.setData(Uri.parse("market://search?q=pub:Example+Studio"));
         	   try {
         		   startActivity(intent);
         	   } catch (ActivityNotFoundException e) {
         	   }
         	   return true; 
            }
            
        });
        
        
        customPref = findPreference("share");
        customPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

            @Override
            public boolean onPreferenceClick(Preference preference) {
            	// A plain-text ACTION_SEND whose subject and body come from string resources.
            	// createChooser wraps it so the user picks the receiving app, with the chooser
            	// title taken from share_via.
            	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            	sharingIntent.setType("text/plain");
            	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.share_subject));
            	sharingIntent.putExtra(Intent.EXTRA_TEXT, getText(R.string.share_body));
            	startActivity(Intent.createChooser(sharingIntent, getText(R.string.share_via)));
              return true;
            }
            
        });
        
        
	}
	



	@Override
	protected void onResume() {
		// Only defers to the superclass. Nothing needs reloading on resume, because each slider
		// dialog reads the store at the moment it opens.
		super.onResume();
	}
	

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy pairs with the registration in onCreate. After
		// this, writes to the store no longer reach onSharedPreferenceChanged.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}




	/**
	 * Runs for each key written to the registered store, whoever wrote it. Only the preset key
	 * leads to any work here. The writes committed below trigger this method again for the scene
	 * keys, and the check below ignores those, so the calls do not repeat without end.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Choosing a preset overwrites the scene settings with that preset's values
		if ("preset".equals(key))
		{
			// Reads through the default store rather than the sharedPreferences argument. The
			// preset lookup falls back to 1 when the key is absent, so a missing preset is treated
			// like the first one.
			SharedPreferences  prefs = PreferenceManager.getDefaultSharedPreferences(this);
			int iPreset = prefs.getInt("preset", 1);
			Editor editor = prefs.edit();

			// Only presets 1, 2 and 3 have cases. Any other number matches none, so the commit
			// below writes nothing. Each preset writes the same eight keys: lanternType, skyType,
			// the lantern count and five floats. fps and rotationSpeed are left untouched.
			switch(iPreset)
			{
				case 1:
					
					editor.putInt("lanternType", 1);
					editor.putInt("skyType", 1);
					// The preset values fall within the slider ranges above. For example, 140
					// lanterns is progress 130 on the 10..300 bar, so the dialog opens on the
					// preset's value.
					editor.putInt("numberOfLanterns", 140);
					editor.putFloat("wind", 40f);
					editor.putFloat("radius1", 11f);
					// 50 is a multiple of ten, so it stays the same through the camera slider's
					// rounding. The 10 used by preset 2 is the lowest distance that slider allows.
					editor.putFloat("cameradistance", 50f);
					editor.putFloat("innerRatio", 50f);
					editor.putFloat("spread", 13f);
					break;
				case 2:
					editor.putInt("lanternType", 2);
					editor.putInt("skyType", 1);
					editor.putInt("numberOfLanterns", 120);
					editor.putFloat("wind", 30f);
					editor.putFloat("radius1", 11f);
					editor.putFloat("cameradistance", 10f);
					editor.putFloat("innerRatio", 50f);
					editor.putFloat("spread", 7f);
					break;
				// Case 3 is the last case, so it needs no break.
				case 3:
					editor.putInt("lanternType", 3);
					editor.putInt("skyType", 2);
					// 25 lanterns maps to progress 15, and the spread of 2 below maps to progress
					// 1 on the spread bar.
					editor.putInt("numberOfLanterns", 25);
					editor.putFloat("wind", 50f);
					editor.putFloat("radius1", 11f);
					editor.putFloat("cameradistance", 40f);
					editor.putFloat("innerRatio", 50f);
					editor.putFloat("spread", 2f);
			}
			
			// A single commit stores all eight values together. The listener callbacks it triggers
			// for the scene keys fall through the preset check without doing anything.
			editor.commit();
		}
		
	}

}
