/*
 * Two transfer directions, UPLOAD and DOWNLOAD, with no data attached.
 */
package app.task2;

public enum TransferType {
    UPLOAD,
    DOWNLOAD

}
