package uibk.mtk.exception;

/**
 * Schwere eines Fehlers, nach der der Reporter den Dialog waehlt.
 */
public enum ExceptionLevel {
	ERROR
}
