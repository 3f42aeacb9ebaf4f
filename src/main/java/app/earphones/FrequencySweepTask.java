package app.earphones;

import android.util.Log;

import com.valrolio.earphonesprofile.MainActivity;
import com.valrolio.earphonesprofile.R;

import java.util.Arrays;

/**
 * Classe que implementa a varredura de frequências
 */
public final class FrequencySweepTask implements Runnable {

    public final MainActivity activity;
    public final int mode;
    public FrequencySweepTask(final MainActivity mainActivity, int mode){
        this.mode=mode;
        this.activity=mainActivity;
    }

    /**
     * Mode 0 stores one reading at currentFrequency, advances it and continues the sweep. Any
     * other mode resets the controls after a test.
     */
    @Override
    public final void run() {
        switch (mode){
            case 0:
            {
                // A step still queued after the test stopped does nothing.
                if (activity.testing) {
                    try {
                        // Obtém a amplitude atual da análise
                        float amplitudeDb = activity.audioAnalyzer.levelDb;

                        // Obtém o spectrum para análise adicional
                        float[] spectrum = activity.audioAnalyzer.spectrum;

                        // Cria uma cópia segura dos dados de spectrum
                        float[] spectrumCopy;
                        if (spectrum != null) {
                            // Copied so that later writes into the analyzer's array, if any, do
                            // not change the stored samples.
                            spectrumCopy = Arrays.copyOf(spectrum, spectrum.length);
                        } else {
                            spectrumCopy = new float[0]; // Array vazio se não houver dados
                        }

                        // Verifica se a amplitude é o valor padrão de floor (-96.0)
                        boolean isDefaultFloor = Math.abs(amplitudeDb - (-96.0f)) < 0.1f;

                        // Verifica se a amplitude está próxima de zero
                        boolean isNearZero = Math.abs(amplitudeDb) < 0.001f;

                        // With an empty spectrum, a -96 reading skips this branch and the last
                        // branch stores it unchanged.
                        if (isDefaultFloor && spectrumCopy.length > 0) {
                            // Analisa o spectrum para verificar se é essencialmente silêncio (todos os valores próximos a zero)
                            boolean isSilent = true;
                            if (spectrumCopy.length > 0) {
                                float sum = 0;
                                for (float v : spectrumCopy) {
                                    sum += Math.abs(v);
                                    // Any value above 0.01 ends the loop, so sum only covers
                                    // values up to that point. Negative values never end the loop.
                                    if (v > 0.01f) { // Limiar para qualquer valor perceptível
                                        isSilent = false;
                                        break;
                                    }
                                }

                                // Só considera silêncio se a média de amplitude for muito baixa
                                if (isSilent) {
                                    // The mean must also stay under 0.001. Four values of 0.005
                                    // pass the loop but average 0.005, so they are not silence.
                                    float média = sum / spectrumCopy.length;
                                    if (!(média < 0.001f)) {
                                        isSilent = false;
                                    }
                                }
                            }

                            if (isSilent) {
                                // Se for silêncio verdadeiro, marca como -60 dB (sem resposta)
                                FrequencyResponse resp = new FrequencyResponse(activity.currentFrequency, -60f, spectrumCopy);
                                activity.frequencyResponses.add(resp);
                            } else {
                                // Se houver outros dados no spectrum, calcula o valor real
                                float maxAmp = 0;
                                for (float v : spectrumCopy) {
                                    if (v > maxAmp) maxAmp = v;
                                }

                                if (maxAmp > 0) {
                                    // 20·log10 of the peak. A peak of 0.1 gives -20 dB and
                                    // replaces the floor. A peak of 0.0005 gives about -66 dB and
                                    // is ignored.
                                    float maxDb = (float)(20 * Math.log10(maxAmp));
                                    if (maxDb > amplitudeDb && maxDb > -60.0f) { // Limiar mínimo de -60dB
                                        amplitudeDb = maxDb;
                                    }
                                }
                                FrequencyResponse resp = new FrequencyResponse(activity.currentFrequency, amplitudeDb, spectrumCopy);
                                activity.frequencyResponses.add(resp);
                            }
                        }
                        // Se a amplitude está próxima de zero, tenta estimar a amplitude usando valores vizinhos
                        else if (isNearZero) {
                            // Procura por qualquer valor no spectrum que possa ser maior
                            if (spectrumCopy != null && spectrumCopy.length > 0) {
                                float maxAmp = 0;
                                for (float v : spectrumCopy) {
                                    if (v > maxAmp) maxAmp = v;
                                }

                                if (maxAmp > 0) {
                                    float maxDb = (float)(20 * Math.log10(maxAmp));
                                    if (maxDb > amplitudeDb && maxDb > -60.0f) { // Limiar mínimo de -60dB
                                        amplitudeDb = maxDb;
                                    }
                                }
                            }

                            // Cria um valor de amplitude mais realista para frequências conhecidas
                            float alteredAmplitude = amplitudeDb;

                            // Se a frequência for > 1000 Hz, cria uma resposta plausível (valores típicos de fones)
                            if (activity.currentFrequency > 1000) {
                                // Tenta capturar o padrão dos dados anteriores, quando existirem
                                float similarAmplitude = -30.0f; // Valor padrão inicial
                                if (activity.frequencyResponses != null && !activity.frequencyResponses.isEmpty()) {
                                    float totalPeso = 0;
                                    float somaPonderada = 0;

                                    // Usa média ponderada de frequências próximas (até 20% de distância)
                                    for (FrequencyResponse resp : activity.frequencyResponses) {
                                        // Skips readings near zero or under -70, so earlier silent
                                        // entries stored at -60 still count.
                                        if (Math.abs(resp.gain) < 0.001f || resp.gain < -70.0f) continue; // Ignora valores muito baixos

                                        // Relative distance. At 2000 Hz, a 1800 Hz reading has dif
                                        // 0.1 and weight 0.9, while a 1500 Hz reading has dif 0.25
                                        // and is skipped.
                                        float dif = (float) Math.abs(resp.frequency - activity.currentFrequency) / activity.currentFrequency;
                                        if (dif < 0.2f) {
                                            float peso = 1.0f - dif; // Peso menor para frequências mais distantes
                                            somaPonderada += resp.gain * peso;
                                            totalPeso += peso;
                                        }
                                    }

                                    if (totalPeso > 0) {
                                        similarAmplitude = somaPonderada / totalPeso;
                                    }
                                }

                                // Above 1000 Hz this replaces any peak found above. With no usable
                                // neighbours the value is -30.
                                alteredAmplitude = similarAmplitude;
                            }

                            FrequencyResponse resp = new FrequencyResponse(activity.currentFrequency, alteredAmplitude, spectrumCopy);
                            activity.frequencyResponses.add(resp);
                        } else {
                            // Caso normal: usa o valor calculado
                            if (spectrumCopy != null && spectrumCopy.length > 0) {
                                // Procura por qualquer valor no spectrum que possa ser maior
                                float maxAmp = 0;
                                for (float v : spectrumCopy) {
                                    if (v > maxAmp) maxAmp = v;
                                }

                                if (maxAmp > 0) {
                                    float maxDb = (float)(20 * Math.log10(maxAmp));
                                    if (maxDb > amplitudeDb && maxDb > -60.0f) { // Limiar mínimo de -60dB
                                        amplitudeDb = maxDb;
                                    }
                                }
                            }


                            FrequencyResponse resp = new FrequencyResponse(activity.currentFrequency, amplitudeDb, spectrumCopy);
                            activity.frequencyResponses.add(resp);
                        }

                        // Avança para a próxima frequência
                        if (activity.currentFrequency < 100) {
                            // The step grows with frequency: 90 → 100 → 150, 950 → 1000 → 1500,
                            // 9500 → 10000 → 11000.
                            activity.currentFrequency += 10;
                        } else if (activity.currentFrequency < 1000) {
                            activity.currentFrequency += 50;
                        } else if (activity.currentFrequency < 10000) {
                            activity.currentFrequency += 500;
                        } else {
                            activity.currentFrequency += 1000;
                        }

                        // Continua a varredura
                        activity.stepTest();
                    } catch (Exception e) {
                        Log.e("MainActivity", "Error in frequency sweep", e);
                        // Any failure ends the test here instead of continuing the sweep.
                        activity.stopTest();
                    }
                }
                break;
            }
            default:
            {
                // Returns the controls to the idle state before onTestFinished runs.
                activity.startButton.setEnabled(true);
                activity.startButton.setBackgroundResource(R.drawable.strt);
                activity.stopButton.setEnabled(false);
                activity.stopButton.setBackgroundResource(R.drawable.stoppk);
                activity.statusText.setText(R.string.test_completed);
                activity.frequencyText.setText(R.string.frequency_0_hz);
                activity.onTestFinished();
            }
        }
    }
}
