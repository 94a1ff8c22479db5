/*
 * Turns each captured audio waveform into an LED colour. It averages the samples, updates the
 * circle view, and sends the fragment's current colour scaled by a brightness chosen from the
 * selected effect. FFT captures are ignored.
 */
package com.Welrerio.LEDZBSmart;

import android.media.audiofx.Visualizer;

import smb.android.util.ColorUtil;

final class MusicVisualizerListener implements Visualizer.OnDataCaptureListener {
    MusicVisualizerListener(LEDMusicFragment fragment) {
        this.fragment = fragment;
    }

    public final void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }
   
    public final void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    	int level =0;
    	float brightness=0.0F;
    	// The mask keeps the average in the range 0 to 255.
    	int latestAve= LEDMusicFragment.waveformAverage(waveform) & 255;
        int absdifference = Math.abs(this.fragment.lastAverage - latestAve);  
        // Changes under 10 from lastAverage are dropped, and lastAverage only moves when a change
        // passes, so slow drift builds up until it crosses the threshold.
        if(absdifference >= 10){  
        	this.fragment.lastAverage = latestAve;  
            this.fragment.circleView.setProgress(this.fragment.lastAverage / 255.0f, this.fragment.currentColor);  
            if (this.fragment.effectGroup.getCheckedRadioButtonId() == R.id_fragment_music.rdbtnRock){            	
            	// Rock and the fallback branch both gate the level: under 100 gives 0, 100 to 149
            	// gives 30, and 150 and up passes the average through. For example, 120 gives 30,
            	// which is a brightness of 30/255, about 0.12.
            	if (latestAve < 100) {  
            		level = 0;  
        		} else if (latestAve >= 100 && latestAve < 150) { 
        			level = 30;  
        		} else {  
        			level = latestAve;  
        		}                 
            	brightness = level / 255f;   
            }else if (this.fragment.effectGroup.getCheckedRadioButtonId() == R.id_fragment_music.rdbtnJazz){  
            	brightness = latestAve / 255f;  
            }else if (this.fragment.effectGroup.getCheckedRadioButtonId() == R.id_fragment_music.rdbtnClassical){  
            	// Classical maps 0..255 onto 0.2..0.8, so the light never goes fully dark. An
            	// average of 120 gives about 0.48.
            	brightness = latestAve / 255f * 0.6f + 0.2f;  
            }else{            	
            	if (latestAve < 100) {  
            		level = 0;  
        		} else if (latestAve >= 100 && latestAve < 150) {  
        			level = 30;  
        		} else {  
        			level = latestAve;  
        		}             	
        		brightness = level / 255f;
            }
        	int lightColor= ColorUtil.applyBrightness(this.fragment.currentColor,brightness);
        	LEDMusicFragment.sendColor(this.fragment,lightColor);   
	   } 
    }

    final LEDMusicFragment fragment;
}
