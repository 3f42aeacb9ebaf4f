/*
 * Listens for headset plug broadcasts and mirrors the result in a mic icon and label. It shows a
 * toast when a headset with a mic connects and when a headset disconnects. The intent's state and
 * microphone extras decide which microphone is shown.
 */
package app.earphones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrolio.earphonesprofile.R;

public final class HeadsetMicReceiver extends BroadcastReceiver {
    public final ImageView micIcon;
    public final TextView micLabel;

    public HeadsetMicReceiver(ImageView micIcon, TextView micLabel) {
        this.micIcon = micIcon;
        this.micLabel = micLabel;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null && action.equals(Intent.ACTION_HEADSET_PLUG)) {
            // Both extras default to -1. An intent without them therefore falls into the
            // internal-mic branch, with no toast.
            int state = intent.getIntExtra("state", -1);
            int microphone = intent.getIntExtra("microphone", -1);

            // Only state 1 with microphone 1 counts as the headset mic. A headset plugged in
            // without a mic (state 1, microphone 0) shows the internal mic and no toast.
            if (state == 1 && microphone == 1) {
                // Headset com microfone conectado
                updateMicIndicator(true);
                Toast.makeText(context, R.string.headset_connected_message, Toast.LENGTH_SHORT).show();
            } else {
                // Sem microfone do headset: usa o microfone interno
                updateMicIndicator(false);
                if (state == 0) {
                    // Desconectado
                    Toast.makeText(context, R.string.headset_disconnected_message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Does nothing unless both views are non-null, so the icon and label always change together.
     */
    public final void updateMicIndicator(boolean usingHeadsetMic) {
        if (micIcon != null && micLabel != null) {
            if (usingHeadsetMic) {
                micIcon.setImageResource(R.drawable.ic_mic_headset);
                micLabel.setText(R.string.using_headset_mic);
            } else {
                micIcon.setImageResource(R.drawable.ic_mic_builtin);
                micLabel.setText(R.string.using_internal_mic);
            }
        }
    }
}
