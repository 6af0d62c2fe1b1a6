/*
 * Lists barcode format choices that a scan can be limited to.
 */
package scan.barcode;

/**
 * 定义常用码制类型.
 * 
 */
public enum CodeType {
   ALL,
   ONE_DIMENSION,
   TWO_DIMENSION,
   ONLY_QR_CODE,
   ONLY_CODE_128,
   ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM,
}
