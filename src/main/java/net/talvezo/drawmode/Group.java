/*
 * Holds a group's layers and its x, y offset. setContent replaces every held layer with the single
 * one given, and getLayers hands out the live list itself.
 */
package net.talvezo.drawmode;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.face.render.ImageLayer;

/**
 * Layers drawn together at the group's offset.
 */
public class Group
{
	private final List layers = new ArrayList();
	private int x;
	private int y;

	public void setContent(ImageLayer layer)
	{
		layers.clear();
		layers.add(layer);
	}

	public void setOffsetX(int x)
	{
		this.x = x;
	}

	public void setOffsetY(int y)
	{
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public List getLayers()
	{
		return layers;
	}
}
