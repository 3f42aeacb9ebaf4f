/*
 * Click handler for the start button (mode 0) and the stop button (any other mode) of the
 * frequency test. Start first asks for audio permission when it is missing. Otherwise it replaces
 * the results list, switches the buttons to their testing look and starts the analyzer's
 * recording. Only if recording is running does it rewind currentFrequency to minFrequency and call
 * stepTest to begin the sweep. Stop, and any start that could not record, go through
 * activity.stopTest.
 */
package app.earphones;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioRecord;
import android.util.Log;
import android.view.View;

import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import permission.PermissionHelper;

public final class MainButtonListener implements View.OnClickListener{

    public final MainActivity activity;
    public final int mode;
    public MainButtonListener(final MainActivity mainActivity, int mode){
        this.mode=mode;
        this.activity=mainActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:{
                // Without the permission nothing else changes here, so the user has to tap start
                // again after granting it.
                if (PermissionHelper.check(activity) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestAudioPermission();
                } else {
                    activity.testing = true;
                    // A fresh list on each run keeps the points from an earlier run out of this
                    // one.
                    activity.frequencyResponses = new ArrayList<>();
                    activity.startButton.setEnabled(false);
                    activity.startButton.setBackgroundResource(R.drawable.strtk);
                    activity.stopButton.setEnabled(true);
                    activity.stopButton.setBackgroundResource(R.drawable.stopp);
                    activity.statusText.setText(R.string.testing);

                    // Inicia a análise de áudio em tempo real
                    AudioAnalyzer analyzer = activity.audioAnalyzer;
                    Context context = analyzer.context;
                    // A permission or init failure here is logged, and the test then stops below
                    // instead of sweeping with no recording.
                    if (context == null || PermissionHelper.check(context) != PackageManager.PERMISSION_GRANTED) {
                        Log.w("AudioAnalyzer", "Cannot start recording - missing permission");
                    } else {
                        AudioRecord audioRecord = analyzer.recorder;
                        // && binds tighter than ||: reuse an AudioRecord that is already
                        // initialized, otherwise try initRecorder().
                        if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED || analyzer.initRecorder()) {
                            // The flag is set before starting and cleared if AudioRecord throws.
                            // That lets the check below tell whether recording really began.
                            AtomicBoolean isRecording = analyzer.isRecording;
                            isRecording.set(true);
                            try {
                                // The platform recorder is started first, then the analyzer's own
                                // startRecording.
                                analyzer.recorder.startRecording();
                                analyzer.startRecording();
                            } catch (IllegalStateException e) {
                                Log.e("AudioAnalyzer", "Error starting AudioRecord", e);
                                isRecording.set(false);
                            }
                        } else {
                            Log.e("AudioAnalyzer", "Failed to initialize AudioRecord");
                        }
                    }
                    // Catches all three failures above: missing permission, a recorder that could
                    // not be initialized, and a start that threw. In each case stopTest runs with
                    // testing and the new list already set, and break leaves before the sweep
                    // begins.
                    if (!analyzer.isRecording.get()) {
                        activity.stopTest();
                        break;
                    }

                    // Reinicia a frequência
                    activity.currentFrequency = activity.minFrequency;

                    // Inicia a varredura de frequências
                    activity.stepTest();
                }
                break;
            }
            default:
            {
                // Stop button path. It ends the test through the same stopTest used on a failed
                // start.
                activity.stopTest();
            }
        }
    }
}
