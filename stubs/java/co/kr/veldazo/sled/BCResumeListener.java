// Stand-in for the vendor SLED SDK (no registry serves it): the listener BC_ResumeBarcode reports
// its result to.
package co.kr.veldazo.sled;

public interface BCResumeListener {
    void onCompleted(int result);
}
