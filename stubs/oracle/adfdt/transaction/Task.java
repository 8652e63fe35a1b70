/*
 * Stands in for the host IDE's unit of work run under a transaction.
 */
package oracle.adfdt.transaction;

/**
 * Work run under a transaction.
 */
public interface Task {

  void run();
}
