// Stand-in for the client's GameState.
package net.runelite.api;

public enum GameState
{
	LOGGED_IN,
	LOADING
}
