/*
 * Stands in for the host IDE's transaction manager, which wraps page edits in an undoable
 * transaction; here it runs the task.
 */
package oracle.adfdt.transaction;

/**
 * Runs tasks under a transaction.
 */
public class TransactionManager {

  /**
   * @param name name of the transaction
   * @param task the work to run
   */
  public void runTaskUnderTransaction(String name, Task task) {
    task.run();
  }
}
