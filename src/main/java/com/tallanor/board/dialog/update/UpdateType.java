/*
 * Declares three parameterless update callbacks for implementing classes to supply.
 */
package com.tallanor.board.dialog.update;

public interface UpdateType {
	public void Update1();
	public void Update2();
	public void Update3();
}
