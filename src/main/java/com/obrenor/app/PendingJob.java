/*
 * Bundles an asynchronous task's result handle with the callback to notify, an int action code,
 * the request parameter map and a flag saying whether the callback should also run on failure. The
 * constructor stores each argument as given, and cancel reaches the running task through the
 * stored handle.
 */
package com.obrenor.app;

import com.obrenor.app.ws.ParameterKey;

import java.util.Map;
import java.util.concurrent.Future;

public class PendingJob<T>
{
	private Future<T> future;
	private DataCallback<T> callback;
	private int action;
	private boolean callBackOnFail;
	private Map<ParameterKey, Object> paramMap;
	
	public PendingJob(Future<T> future, DataCallback<T> callback, int action, Map<ParameterKey, Object> paramMap, boolean callBackOnFail)
	{
		this.future = future;
		this.callback = callback;
		this.action = action;
		this.callBackOnFail = callBackOnFail;
		this.paramMap = paramMap;
	}
	
	public Future<T> getFuture()
	{
		return future;
	}
	
	public DataCallback<T> getCallback()
	{
		return callback;
	}
	
	public int getAction()
	{
		return action;
	}
	
	public Map<ParameterKey, Object> getParamMap()
	{
		return paramMap;
	}

	public boolean callBackOnFail()
	{
		return callBackOnFail;
	}
	
	/**
	 * Passing true lets the task's thread be interrupted if it is already running; a null handle
	 * is tolerated and makes this a no-op.
	 */
	public void cancel()
	{
		if(future != null)
		{
			future.cancel(true);
		}
	}
}
