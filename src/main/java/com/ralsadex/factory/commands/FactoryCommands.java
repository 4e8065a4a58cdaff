/*
 * Registers and unregisters IFactoryCommandsListener callbacks, and each call reports a boolean
 * outcome.
 */
package com.ralsadex.factory.commands;

public interface FactoryCommands {

	public boolean addListener(IFactoryCommandsListener listener);

	public boolean removeListener(IFactoryCommandsListener listener);
}
