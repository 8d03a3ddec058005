/*
 * Lists the streamer kinds; each display name is set on given snowballs and matched when they are
 * thrown.
 */
package com.elroria.partystreamers;

public enum StreamerType
{
	RedWhiteBlue("Red White & Blue"), Rainbow("Rainbow");
	
	private String displayName;
	
	StreamerType(String displayName)
	{
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}
}
