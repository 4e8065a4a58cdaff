/*
 * Binder-side listener that takes events from the service and passes them on to the application
 * listener held by FactoryCommandsImpl, wrapping the three ints in a new FactoryCommandEventImpl
 * for each call.
 */
package com.ralsadex.factory.commands;

import com.ralsadex.factory.IFacCommandsListener$Stub;

import tvos.tv.TUtils;

class FacCommandsListenerImpl extends IFacCommandsListener$Stub{

	final FactoryCommandsImpl factoryCommands;
	
	FacCommandsListenerImpl(FactoryCommandsImpl factory) {
		factoryCommands = factory;
	}
		
	@Override
	public boolean onEvent(int msg, int p1, int p2) {
		TUtils.logd("FactoryCommandsImpl","FacCommandsListenerImpl,onEvent,msg:" + msg+ ", p1:" +p1+ ", p2:" +p2 );
		boolean result = false;
		// With no application listener set, the event is dropped and false goes back to the
		// caller.
		if (null != factoryCommands.listener) {
			FactoryCommandEventImpl event = new FactoryCommandEventImpl();
			event.setCode(msg);
			event.setData1(p1);
			event.setData2(p2);				
			result = factoryCommands.listener.onEvent(event);			
		}		
		return result;
	}

}
