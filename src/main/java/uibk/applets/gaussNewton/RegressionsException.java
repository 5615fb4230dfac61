/*
 * Exception for the regression algorithms; each of its four constructors hands the given message,
 * cause and ExceptionLevel unchanged to the matching ExtendedException constructor.
 */
package uibk.applets.gaussNewton;

import uibk.mtk.exception.ExceptionLevel;
import uibk.mtk.exception.ExtendedException;

/**
 * Exception die bei den Algorithmen zur Regression geworfen wird.
 * 
 */
public class RegressionsException extends ExtendedException {

   public RegressionsException(ExceptionLevel level) {
      super(level);
   }

   public RegressionsException(String s, ExceptionLevel level) {
      super(s, level);
   }

   /**
    * Takes both a message and the underlying Throwable as cause, together with the level.
    */
   public RegressionsException(String s, Throwable t, ExceptionLevel level) {
      super(s, t, level);
   }

   public RegressionsException(Throwable t, ExceptionLevel level) {
      super(t, level);
   }

}
