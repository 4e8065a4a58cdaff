package com.ralsadex.factory.commands;

/**
 * App callback for one factory command. The handler sets the error code, then the result; setting
 * the result confirms the command to the factory service.
 */
public interface IFactoryCommandsListener {

	public boolean onEvent(FactoryCommandEvent event);
}
