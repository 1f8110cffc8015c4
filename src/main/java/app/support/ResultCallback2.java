package app.support;

public interface ResultCallback2 {
    /**
     * Single-method callback; each call receives one ModelListDiff.
     */
    void onResult(ModelListDiff modelListDiff);
}
