/*
 * Draws the series of a chart data view as connected line segments with optional symbols, clips
 * each segment to the current x and y value limits, finds the point nearest a mouse position and
 * places selection guide lines. recalc loads the series, axes and hole value and fills xRange and
 * yRange; draw then feeds each pair of neighbouring points through clipLine, which turns the
 * visible end points into pixel PlotPoints that draw connects. getDataIndex scans the same points
 * and limits to find the closest one. deselect is the only method here that sets drawingArea, and
 * it also fills startPoint and nextPoint, which selectIndex and findPointIndex then use. Each
 * method reads the static JCCustomizerPage.mode and branches on it throughout; the behaviour
 * described here is the path taken when it is zero.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class FastPlotChartDraw extends ChartDraw {
	/**
	 * Pixel position of the point before the selected one, including the drawing-area offset;
	 * deselect leaves it null when that neighbour is missing, a hole, Double.MAX_VALUE or outside
	 * the limits.
	 */
	Point startPoint;
	/**
	 * Pixel position of the point after the selected one, set by deselect under the same rules as
	 * startPoint.
	 */
	Point nextPoint;
	/**
	 * Guide position that follows the mouse; deselect resets it to null and the next selectIndex
	 * call rebuilds it.
	 */
	Point currentPoint;
	/**
	 * Drawing area captured by deselect; its x and y are added to axis pixels to get component
	 * coordinates.
	 */
	Rectangle drawingArea;

	/**
	 * Value limits used for clipping in draw and for the in-range test in getDataIndex and
	 * deselect; recalc replaces or extends them.
	 */
	MinMax xRange;
	MinMax yRange;

	// Outcode bits for a value lying outside the plot limits
	public static final int ABOVE = 8;
	public static final int BELOW = 4;
	public static final int RIGHT = 2;
	/**
	 * The bits combine, so a value both right of xMax and below yMin has outcode RIGHT | BELOW =
	 * 6, and a segment whose two end codes share a bit lies wholly outside.
	 */
	public static final int LEFT = 1;

	/**
	 * Starts with no selection guides and fresh ranges; draw does nothing until recalc has loaded
	 * items.
	 */
	public FastPlotChartDraw() {
		this.startPoint = null;
		this.nextPoint = null;
		this.currentPoint = null;
		this.drawingArea = null;
		this.xRange = new MinMax();
		this.yRange = new MinMax();
	}

	/**
	 * Passing -1 for both bounds makes each series use its own first and last point.
	 */
	public void draw(final Graphics graphics) {
		this.draw(graphics, -1, -1);
	}

	/**
	 * Draws every visible series with lines and symbols, limited to points first..last when that
	 * range is valid; exceptions are printed to System.out and end the drawing.
	 */
	public void draw(final Graphics graphics, int first, int last) {
		final int mode = JCCustomizerPage.mode;
		try {
			// items stays null until recalc has loaded the series.
			if (this.items == null) {
				return;
			}
			// A clip of zero width or height shows nothing, so the method returns before any work;
			// clipSize is then reset to 0 to serve as the default for rangeGiven.
			final Rectangle clipBounds = graphics.getClipBounds();
			int clipSize = clipBounds.width;
			if (mode == 0) {
				if (clipSize == 0) {
					return;
				}
				clipSize = clipBounds.height;
			}
			if (mode == 0) {
				if (clipSize == 0) {
					return;
				}
				clipSize = 0;
			}
			// non-zero when a valid point range was passed in
			int rangeGiven = clipSize;
			// rangeGiven becomes 1 only when first >= 0, last >= 0 and last >= first; for example
			// first 3, last 7 gives 1, while first -1 leaves 0 so each series supplies its own
			// bounds.
			int rangeCheck = first;
			checkRange: {
				if (mode == 0) {
					if (rangeCheck < 0) {
						break checkRange;
					}
					rangeCheck = last;
				}
				if (mode == 0) {
					if (rangeCheck < 0) {
						break checkRange;
					}
					rangeCheck = last;
				}
				if (mode == 0) {
					if (rangeCheck >= first) {
						rangeCheck = 1;
						rangeGiven = rangeCheck;
					}
				} else {
					rangeGiven = rangeCheck;
				}
			}
			// Lines are drawn on this copy so colour and stroke changes from the line style stay
			// off the caller's Graphics; the copy is disposed once every series is done.
			final Graphics copy = graphics.create();
			final int size = this.items.size();
			int seriesIndex = 0;
			int checkBound;
			if (mode != 0) {
				checkBound = 0;
			} else {
				checkBound = 1;
			}
			while (true) {
				Object current;
				if (checkBound != 0) {
					if (seriesIndex < size) {
						checkBound = 0;
						continue;
					}
					current = copy;
					if (mode == 0) {
						((Graphics) current).dispose();
						return;
					}
				} else {
					current = this.items.get(seriesIndex);
				}
				final ChartDataViewSeries series = (ChartDataViewSeries) current;
				// A series is skipped when it is hidden or has no x or no y values.
				int state = series.isVisible() ? 1 : 0;
				drawSeries: {
					if (mode == 0) {
						if (state == 0) {
							break drawSeries;
						}
						state = series.getXPointCount();
					}
					if (mode == 0) {
						if (state == 0) {
							break drawSeries;
						}
						state = series.getYPointCount();
					}
					if (mode == 0) {
						if (state == 0) {
							break drawSeries;
						}
						state = rangeGiven;
					}
					ChartDataViewSeries source;
					pickSource: {
						pickRange: {
							// With no explicit range each series supplies first and last; with
							// one, only last is clamped to the series, e.g. last 50 with a last
							// point of 40 becomes 40, and first is used as given.
							if (mode == 0) {
								if (state == 0) {
									first = series.getFirstPoint();
									last = series.getLastPoint();
									if (mode == 0) {
										break pickRange;
									}
								}
								source = series;
								if (mode != 0) {
									break pickSource;
								}
								state = source.getLastPoint();
							}
							final int lastPoint = state;
							if (last > lastPoint) {
								last = lastPoint;
							}
						}
						source = series;
					}
					final double[] xValues = source.getXValues();
					final double[] yValues = series.getYValues();
					// prevY starts at the hole value, so clipLine treats the starting end as a
					// hole and stores only the first real point instead of a line from the origin.
					double prevX = 0.0;
					double prevY = this.minimum;
					int continued = 0;
					int startCheck = rangeGiven;
					previous: {
						if (mode == 0) {
							if (startCheck == 0) {
								break previous;
							}
							startCheck = first;
						}
						// When drawing starts past index 0, the real preceding point seeds the
						// first segment so the line into point first is drawn too; for first = 5
						// that is index 4.
						if (startCheck > 0) {
							prevX = xValues[first - 1];
							prevY = yValues[first - 1];
						}
					}
					final JCChartStyle style = series.getStyle();
					JCChartStyle lineSource = style;
					if (mode == 0) {
						// A series without a style is skipped entirely.
						if (lineSource == null) {
							break drawSeries;
						}
						lineSource = style;
					}
					final JCLineStyle lineStyle = lineSource.getLineStyle();
					int noLines = 0;
					// updateGraphics applies the line style to the copy; when it returns false
					// noLines is 1 and only symbols are drawn.
					int updated = lineStyle.updateGraphics(copy) ? 1 : 0;
					if (mode == 0) {
						if (updated == 0) {
							updated = 1;
							noLines = updated;
						}
					} else {
						noLines = updated;
					}
					final Line2D.Double line = new Line2D.Double();
					final JCSymbolStyle symbolStyle = style.getSymbolStyle();
					// noSymbol is 0 when the symbol style has a shape and 1 when the shape is 0;
					// symbols are drawn only while it is 0.
					int shape = symbolStyle.getShape();
					if (mode == 0) {
						shape = shape != 0 ? 0 : 1;
					}
					final int noSymbol = shape;
					// Holds the last stored pixel point, which is the start of the next line; it
					// stays invalid until a visible point has been stored.
					final PlotPoint point = new PlotPoint();
					point.valid = false;
					// clipLine writes up to two clipped end points of the current segment into
					// these two slots.
					final PlotPoint[] points = new PlotPoint[2];
					points[0] = new PlotPoint();
					points[1] = new PlotPoint();
					int pointIndex = first;
					int checkEnd;
					if (mode != 0) {
						checkEnd = 0;
					} else {
						checkEnd = 1;
					}
					// Walks point indexes first..last, clipping the segment from the previous
					// value pair to the current one on each pass.
					pointLoop: while (true) {
						if (checkEnd == 0) {
							final double xValue = xValues[pointIndex];
							final double yValue = yValues[pointIndex];
							points[0].valid = false;
							points[1].valid = false;
							// The result is fed back as continued: true means the segment ended
							// inside the limits, so the next call can keep the stored point as its
							// start and fill only slot 0 with the new end.
							continued = this.clipLine(prevX, prevY, xValue, yValue, this.xRange, this.yRange, points, continued != 0, this.reversed) ? 1 : 0;
							int slot = 0;
							int checkSlot;
							if (mode != 0) {
								checkSlot = 0;
							} else {
								checkSlot = 1;
							}
							// Handles slot 0 then slot 1: each valid slot may close a line from
							// point, then the old point gets its symbol and the slot becomes the
							// new point.
							while (true) {
								int value;
								if (checkSlot != 0) {
									if (slot < points.length) {
										checkSlot = 0;
										continue;
									}
									// After both slots, a segment that did not end inside the
									// limits invalidates point so no line starts from an
									// off-screen or clipped end; the current values then become
									// the previous pair.
									value = continued;
									if (mode == 0) {
										if (value == 0) {
											point.valid = false;
										}
										prevX = xValue;
										prevY = yValue;
										pointIndex++;
										checkEnd = 1;
										continue pointLoop;
									}
								} else {
									value = noLines;
								}
								copyPoint: {
									PlotPoint target;
									storePoint: {
										drawSymbol: {
											drawLine: {
												// A line is drawn only when lines are enabled, the
												// slot is valid, a stored start point exists and
												// chartType is 0.
												if (mode == 0) {
													if (value == 0) {
														value = points[slot].valid ? 1 : 0;
														if (mode != 0) {
															break drawLine;
														}
														if (value != 0) {
															value = point.valid ? 1 : 0;
															if (mode != 0) {
																break drawLine;
															}
															if (value != 0) {
																value = this.chartType;
																if (mode != 0) {
																	break drawLine;
																}
																if (value == 0) {
																	JCDrawableColorHandler colorHandler = this.dataView.getColorHandler();
																	Graphics lineGraphics;
																	setColor: {
																		if (mode == 0) {
																			// Without a colour handler the line keeps the style
																			// colour set on the copy by updateGraphics.
																			if (colorHandler == null) {
																				line.setLine(point.x, point.y, points[slot].x,
																						points[slot].y);
																				lineGraphics = copy;
																				break setColor;
																			}
																			colorHandler = this.dataView.getColorHandler();
																		}
																		// The handler picks a colour from the segment's data
																		// values, not pixels; setColor is called only when
																		// that colour differs from the current one.
																		final Color color = colorHandler.getColor(prevX, prevY, xValue,
																				yValue);
																		lineGraphics = copy;
																		if (mode == 0) {
																			if (!lineGraphics.getColor().equals(color)) {
																				copy.setColor(color);
																			}
																			line.setLine(point.x, point.y, points[slot].x,
																					points[slot].y);
																			lineGraphics = copy;
																		}
																	}
																	((Graphics2D) lineGraphics).draw(line);
																}
															}
														}
													}
													value = slot;
													if (mode != 0) {
														break drawSymbol;
													}
												}
											}
											// An invalid slot 1 is skipped and leaves point
											// untouched, while slot 0 is always copied, so an
											// invalid slot 0 clears point.valid.
											if (value != 0) {
												value = points[slot].valid ? 1 : 0;
												if (mode != 0) {
													break drawSymbol;
												}
												if (value == 0) {
													break copyPoint;
												}
											}
											target = point;
											if (mode != 0) {
												break storePoint;
											}
											value = target.valid ? 1 : 0;
										}
										// The symbol for the old point is drawn just before point
										// is overwritten, so each point gets one symbol; clipped
										// boundary positions (unclipped false) never get one.
										// Symbols go on the caller's Graphics, not the copy.
										if (value != 0) {
											target = point;
											if (mode != 0) {
												break storePoint;
											}
											if (target.unclipped && noSymbol == 0) {
												Color color = null;
												JCDrawableColorHandler colorHandler = this.dataView.getColorHandler();
												if (mode == 0) {
													if (colorHandler != null) {
														colorHandler = this.dataView.getColorHandler();
														color = colorHandler.getColor(prevX, prevY);
													}
												} else {
													color = colorHandler.getColor(prevX, prevY);
												}
												symbolStyle.draw(graphics, point.x, point.y, color);
											}
										}
										point.x = points[slot].x;
										point.y = points[slot].y;
										point.unclipped = points[slot].unclipped;
										target = point;
									}
									target.valid = points[slot].valid;
								}
								slot++;
								checkSlot = 1;
							}
						}
						// The last stored point never gets overwritten, so its symbol is drawn
						// here under the same valid, unclipped and noSymbol tests.
						if (pointIndex > last) {
							int drawLast = point.valid ? 1 : 0;
							if (mode == 0) {
								if (drawLast == 0) {
									break;
								}
								drawLast = point.unclipped ? 1 : 0;
							}
							if (mode == 0) {
								if (drawLast == 0) {
									break;
								}
								drawLast = noSymbol;
							}
							if (drawLast == 0) {
								Color color = null;
								JCDrawableColorHandler colorHandler = this.dataView.getColorHandler();
								if (mode == 0) {
									if (colorHandler != null) {
										colorHandler = this.dataView.getColorHandler();
										color = colorHandler.getColor(prevX, prevY);
									}
								} else {
									color = colorHandler.getColor(prevX, prevY);
								}
								symbolStyle.draw(graphics, point.x, point.y, color);
							}
							break;
						}
						checkEnd = 0;
					}
				}
				seriesIndex++;
				checkBound = 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}

	/**
	 * Returns -1 for a null index or one from another data view; otherwise it draws the same two
	 * guide segments as selectIndex and returns the mouse offset inside drawingArea along the axis
	 * across the x axis, e.g. y 75 with drawingArea.y 20 gives 55.
	 */
	int findPointIndex(final JCDataIndex index, final int x, final int y) {
		final int mode = JCCustomizerPage.mode;
		JCDataIndex checked = index;
		if (mode == 0) {
			if (checked == null) {
				return -1;
			}
			checked = index;
		}
		ChartDataView view = checked.dataView;
		if (mode == 0) {
			if (view != this.dataView) {
				return -1;
			}
			this.chartArea.drawSelectionLine(this.startPoint, this.currentPoint);
			this.chartArea.drawSelectionLine(this.currentPoint, this.nextPoint);
			view = index.dataView;
		}
		// When the x axis is vertical the offset is measured horizontally from drawingArea.x
		// instead.
		int offset = view.getXAxis().vertical ? 1 : 0;
		if (mode == 0) {
			if (offset != 0) {
				return x - this.drawingArea.x;
			}
			offset = y;
		}
		return offset - this.drawingArea.y;
	}

	// focus 1 measures along the x axis only, 2 along the y axis only, anything else the direct distance
	JCDataIndex getDataIndex(final Point point, final int focus) {
		final int mode = JCCustomizerPage.mode;
		// The mouse position is made relative to the drawing area, matching the pixels returned by
		// toPixel.
		final Rectangle area = this.chartArea.getDrawingArea();
		final int px = point.x - area.x;
		final int py = point.y - area.y;
		int bestSeries = -1;
		int bestPoint = -1;
		JCDataIndex index = null;
		// Starting at Double.MAX_VALUE lets the first measured point become the best candidate.
		double bestDistance = Double.MAX_VALUE;
		if (this.items == null) {
			return index;
		}
		final int size = this.items.size();
		try {
			int seriesIndex = 0;
			int checkBound;
			if (mode != 0) {
				checkBound = 0;
			} else {
				checkBound = 1;
			}
			while (true) {
				if (checkBound != 0) {
					// After the last series a JCDataIndex is built for the best point with its
					// distance cut to an int; null is returned when no visible in-range point was
					// found.
					if (seriesIndex >= size) {
						int found = bestSeries;
						if (mode == 0) {
							if (found < 0) {
								return index;
							}
							found = bestPoint;
						}
						if (found >= 0) {
							index = new JCDataIndex(bestPoint, (ChartDataViewSeries) this.items.get(bestSeries), bestSeries);
							index.distance = (int) bestDistance;
						}
						return index;
					}
					checkBound = 0;
					continue;
				}
				final ChartDataViewSeries series = (ChartDataViewSeries) this.items.get(seriesIndex);
				ChartDataViewSeries checked = series;
				scanSeries: {
					if (mode == 0) {
						if (checked == null) {
							break scanSeries;
						}
						checked = series;
					}
					// Hidden series are skipped, as are series whose first point is
					// Integer.MAX_VALUE, which marks a series with no points.
					int state = checked.isVisible() ? 1 : 0;
					if (mode == 0) {
						if (state == 0) {
							break scanSeries;
						}
						state = series.getFirstPoint();
					}
					final int firstPoint = state;
					final int lastPoint = series.getLastPoint();
					int bound = firstPoint;
					int noPoints = Integer.MAX_VALUE;
					if (mode == 0) {
						if (bound == noPoints) {
							break scanSeries;
						}
						bound = lastPoint;
						noPoints = Integer.MAX_VALUE;
					}
					if (bound != noPoints || mode != 0) {
						final double[] xValues = series.getXValues();
						final double[] yValues = series.getYValues();
						int pointIndex = firstPoint;
						int checkEnd;
						if (mode != 0) {
							checkEnd = 0;
						} else {
							checkEnd = 1;
						}
						while (true) {
							if (checkEnd != 0) {
								if (pointIndex > lastPoint) {
									break;
								}
								checkEnd = 0;
							} else {
								final double xValue = xValues[pointIndex];
								final double yValue = yValues[pointIndex];
								// Points with x or y equal to the hole value, or outside xRange or
								// yRange, are skipped; the bounds are inclusive, so with xRange
								// 0..10 a point at x 10 counts and one at 12 does not.
								final double hole = this.minimum;
								int cmp = xValue > hole ? 1 : xValue == hole ? 0 : -1;
								measure: {
									if (mode == 0) {
										if (cmp == 0) {
											break measure;
										}
										final double holeY = this.minimum;
										cmp = yValue > holeY ? 1 : yValue == holeY ? 0 : -1;
									}
									if (mode == 0) {
										if (cmp == 0) {
											break measure;
										}
										final double xMax = this.xRange.max;
										cmp = xValue > xMax ? 1 : xValue == xMax ? 0 : -1;
									}
									checkXMin: {
										if (mode == 0) {
											if (cmp > 0) {
												break measure;
											}
											final double xMin = this.xRange.min;
											cmp = xValue < xMin ? -1 : xValue == xMin ? 0 : 1;
											if (mode != 0) {
												break checkXMin;
											}
										}
										if (cmp < 0) {
											break measure;
										}
										final double yMax = this.yRange.max;
										cmp = yValue > yMax ? 1 : yValue == yMax ? 0 : -1;
									}
									checkYMin: {
										if (mode == 0) {
											if (cmp > 0) {
												break measure;
											}
											if (mode != 0) {
												break checkYMin;
											}
											final double yMin = this.yRange.min;
											cmp = yValue < yMin ? -1 : yValue == yMin ? 0 : 1;
										}
										if (cmp < 0 && mode == 0) {
											break measure;
										}
									}
									int axis = focus;
									double distance;
									computeDistance: {
										if (mode == 0) {
											direct: {
												switch (axis) {
													// Focus 1 measures along the x axis only; when
													// reversed the x axis runs vertically, so its pixel
													// is compared with py, e.g. pixel 140 and px 100
													// give 40.
													case 1:
														{
															final int pixel = this.xAxis.toPixel(xValue, frontPlane);
															int delta = this.reversed ? 1 : 0;
															int abs;
															if (mode == 0) {
																if (delta != 0) {
																	abs = Math.abs(pixel - py);
																} else {
																	delta = pixel - px;
																	abs = Math.abs(delta);
																}
															} else {
																abs = Math.abs(delta);
															}
															distance = abs;
															if (mode != 0) {
																break;
															}
															break computeDistance;
														}
													case 2:
														break;
													default:
														break direct;
												}
												// Focus 2 mirrors case 1 for the y axis, comparing
												// with px when the axes are not swapped and with
												// py... when reversed the y axis runs horizontally,
												// so its pixel is compared with px.
												final int pixel = this.yAxis.toPixel(yValue, frontPlane);
												int delta = this.reversed ? 1 : 0;
												int abs;
												if (mode == 0) {
													if (delta != 0) {
														abs = Math.abs(pixel - px);
													} else {
														delta = pixel - py;
														abs = Math.abs(delta);
													}
												} else {
													abs = Math.abs(delta);
												}
												distance = abs;
												if (mode == 0) {
													break computeDistance;
												}
											}
											axis = this.xAxis.toPixel(xValue, frontPlane);
										}
										// Other focus values use the straight-line pixel distance,
										// pairing each axis pixel with the matching mouse
										// coordinate; with xPixel 103, yPixel 54, px 100 and py 50
										// that is sqrt(9 + 16) = 5.
										final int xPixel = axis;
										final int yPixel = this.yAxis.toPixel(yValue, frontPlane);
										int squared = this.reversed ? 1 : 0;
										double root;
										if (mode == 0) {
											if (squared != 0) {
												root = Math.sqrt((yPixel - px) * (yPixel - px)
														+ (xPixel - py) * (xPixel - py));
											} else {
												squared = (xPixel - px) * (xPixel - px) + (yPixel - py) * (yPixel - py);
												root = Math.sqrt(squared);
											}
										} else {
											root = Math.sqrt(squared);
										}
										distance = root;
									}
									// Only a strictly smaller distance replaces the best, so on a
									// tie the earlier series and point are kept.
									int compare = distance < bestDistance ? -1 : distance == bestDistance ? 0 : 1;
									if (mode == 0) {
										if (compare < 0) {
											bestSeries = seriesIndex;
											compare = pointIndex;
											bestPoint = compare;
											bestDistance = distance;
										}
									} else {
										bestPoint = compare;
										bestDistance = distance;
									}
								}
								pointIndex++;
								checkEnd = 1;
							}
						}
					}
				}
				seriesIndex++;
				checkBound = 1;
			}
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
			return null;
		}
	}

	// Clips the segment (x1, y1)-(x2, y2) against the limits and stores its visible end points
	boolean clipLine(double x1, double y1, double x2, double y2, final MinMax xLimits, final MinMax yLimits,
			final PlotPoint[] points, final boolean continued, final boolean inverted) {
		final int mode = JCCustomizerPage.mode;
		// Uses Cohen–Sutherland clipping: each end gets an outcode from the LEFT, RIGHT, BELOW and
		// ABOVE bits, and the outside end is moved to a boundary until the segment is accepted or
		// rejected.
		final double xMin = xLimits.min;
		final double xMax = xLimits.max;
		final double yMin = yLimits.min;
		final double yMax = yLimits.max;
		// These flags record whether each end is still the original data point; they turn false
		// once an end is moved onto a boundary, which draw uses to keep symbols off clipped ends.
		boolean firstUnclipped = true;
		boolean secondUnclipped = true;
		int code1 = 0;
		int code2 = 0;
		// hole is set when an end is a hole, and clip is then cleared so the segment is never
		// drawn as a line and skips the clipping loop.
		int hole = 0;
		int clip = 1;
		int state = continued ? 1 : 0;
		firstCode: {
			if (mode == 0) {
				// For a new run the start is hole-tested: if y1 or x1 equals the hole value its
				// code becomes 1; otherwise it gets a normal outcode, e.g. x1 beyond xMax and y1
				// below yMin gives 2 | 4 = 6.
				if (state == 0) {
					final double holeValue = this.dataView.getHoleValue();
					int holeCheck = y1 > holeValue ? 1 : y1 == holeValue ? 0 : -1;
					int right;
					rightCheck: {
						notHole: {
							if (mode == 0) {
								if (holeCheck != 0) {
									final double holeValueX = this.dataView.getHoleValue();
									right = x1 > holeValueX ? 1 : x1 == holeValueX ? 0 : -1;
									if (mode != 0) {
										break rightCheck;
									}
									if (right != 0) {
										break notHole;
									}
								}
								code1 = 1;
								clip = 0;
								holeCheck = 1;
							}
							hole = holeCheck;
							if (mode == 0) {
								break firstCode;
							}
						}
						right = x1 > xMax ? 1 : x1 == xMax ? 0 : -1;
					}
					if (mode == 0) {
						right = right > 0 ? 1 : 0;
					}
					final int rightBit = right << 1;
					int left = x1 < xMin ? -1 : x1 == xMin ? 0 : 1;
					if (mode == 0) {
						left = left < 0 ? 1 : 0;
					}
					final int leftBit = left;
					int above = y1 > yMax ? 1 : y1 == yMax ? 0 : -1;
					if (mode == 0) {
						above = above > 0 ? 1 : 0;
					}
					final int aboveBit = above << 3;
					int below = y1 < yMin ? -1 : y1 == yMin ? 0 : 1;
					if (mode == 0) {
						below = below < 0 ? 1 : 0;
					}
					code1 = rightBit | leftBit | aboveBit | below << 2;
					if (mode == 0) {
						break firstCode;
					}
				}
				// For a continued segment the start was accepted by the previous call, so only its
				// outcode is recomputed, with no hole test.
				state = x1 > xMax ? 1 : x1 == xMax ? 0 : -1;
			}
			if (mode == 0) {
				state = state > 0 ? 1 : 0;
			}
			final int rightBit = state << 1;
			int left = x1 < xMin ? -1 : x1 == xMin ? 0 : 1;
			if (mode == 0) {
				left = left < 0 ? 1 : 0;
			}
			final int leftBit = left;
			int above = y1 > yMax ? 1 : y1 == yMax ? 0 : -1;
			if (mode == 0) {
				above = above > 0 ? 1 : 0;
			}
			final int aboveBit = above << 3;
			int below = y1 < yMin ? -1 : y1 == yMin ? 0 : 1;
			if (mode == 0) {
				below = below < 0 ? 1 : 0;
			}
			code1 = rightBit | leftBit | aboveBit | below << 2;
		}
		// The end is always hole-tested in the same way, with code 1 and clipping turned off when
		// x2 or y2 equals the hole value.
		final double holeValue = this.dataView.getHoleValue();
		int holeCheck = y2 > holeValue ? 1 : y2 == holeValue ? 0 : -1;
		secondCode: {
			int right;
			rightCheck: {
				notHole: {
					if (mode == 0) {
						if (holeCheck != 0) {
							final double holeValueX = this.dataView.getHoleValue();
							right = x2 > holeValueX ? 1 : x2 == holeValueX ? 0 : -1;
							if (mode != 0) {
								break rightCheck;
							}
							if (right != 0) {
								break notHole;
							}
						}
						code2 = 1;
						clip = 0;
						holeCheck = 1;
					}
					hole = holeCheck;
					if (mode == 0) {
						break secondCode;
					}
				}
				right = x2 > xMax ? 1 : x2 == xMax ? 0 : -1;
			}
			if (mode == 0) {
				right = right > 0 ? 1 : 0;
			}
			final int rightBit = right << 1;
			int left = x2 < xMin ? -1 : x2 == xMin ? 0 : 1;
			if (mode == 0) {
				left = left < 0 ? 1 : 0;
			}
			final int leftBit = left;
			int above = y2 > yMax ? 1 : y2 == yMax ? 0 : -1;
			if (mode == 0) {
				above = above > 0 ? 1 : 0;
			}
			final int aboveBit = above << 3;
			int below = y2 < yMin ? -1 : y2 == yMin ? 0 : 1;
			if (mode == 0) {
				below = below < 0 ? 1 : 0;
			}
			code2 = rightBit | leftBit | aboveBit | below << 2;
		}
		int outcode1 = code1;
		int outcode2 = code2;
		int checkDone;
		if (mode != 0) {
			checkDone = 0;
		} else {
			checkDone = 1;
		}
		while (true) {
			if (checkDone != 0) {
				int result;
				decide: {
					accept: {
						// Both codes 0 accepts the segment, a shared bit rejects it, and any other
						// mix goes back to the clipping step.
						if (clip != 0) {
							result = outcode1 | outcode2;
							if (mode == 0) {
								if (result != 0) {
									result = outcode1 & outcode2;
									if (mode != 0) {
										break accept;
									}
									if (result == 0) {
										checkDone = 0;
										continue;
									}
								}
								result = continued ? 1 : 0;
							}
						} else {
							result = continued ? 1 : 0;
						}
						if (mode != 0) {
							break decide;
						}
					}
					// isolated becomes 1 only for a new run where one end is a hole and the other
					// has code 0, i.e. lies inside the limits.
					if (result == 0) {
						result = hole;
						if (mode == 0) {
							if (result != 0) {
								result = code1;
								if (mode == 0) {
									if (result == 0) {
										result = 1;
										break decide;
									}
									result = code2;
								}
								if (mode == 0) {
									if (result != 0) {
										result = 0;
									} else {
										result = 1;
									}
								}
							} else {
								result = 0;
							}
						}
					} else {
						result = 0;
					}
				}
				// non-zero when a hole leaves only one end point to store
				final int isolated = result;
				// A nonzero combined code here means a rejected segment or a hole; unless one
				// inside end must be kept alone, nothing is stored and false is returned. For
				// example, two ends above yMax with codes 8 and 8 are rejected this way.
				int combined = outcode1 | outcode2;
				finish: {
					if (mode == 0) {
						if (combined != 0) {
							if (mode != 0) {
								return isolated != 0;
							}
							if (isolated == 0) {
								return false;
							}
						}
						combined = continued ? 1 : 0;
						if (mode != 0) {
							break finish;
						}
					}
					// For a continued segment draw already holds the start, so only the end goes
					// into slot 0 and the result says whether it lies inside; a hole end stores
					// nothing and gives false.
					if (combined != 0) {
						int stored = hole;
						if (mode == 0) {
							if (stored == 0) {
								this.fillPlotPoint(points, 0, x2, y2, this.xAxis, this.yAxis, inverted, secondUnclipped);
								int inside = code2;
								if (mode == 0) {
									inside = inside != 0 ? 0 : 1;
								}
								if (mode == 0) {
									return inside != 0;
								}
							}
							stored = 0;
						}
						if (mode == 0) {
							return stored != 0;
						}
					}
					combined = isolated;
				}
				if (mode == 0) {
					// A lone inside point goes into slot 0: the end, with its unclipped flag, when
					// code2 is 0, otherwise the start.
					if (combined != 0) {
						combined = code2;
						if (mode == 0) {
							if (combined == 0) {
								x1 = x2;
								y1 = y2;
								firstUnclipped = secondUnclipped;
							}
							this.fillPlotPoint(points, 0, x1, y1, this.xAxis, this.yAxis, inverted, firstUnclipped);
							combined = isolated;
						}
					} else {
						this.fillPlotPoint(points, 0, x1, y1, this.xAxis, this.yAxis, inverted, firstUnclipped);
						combined = isolated;
					}
				}
				// A full segment of a new run also stores its end in slot 1; the return value is
				// true when that end lies inside the limits.
				if (mode == 0) {
					if (combined == 0) {
						this.fillPlotPoint(points, 1, x2, y2, this.xAxis, this.yAxis, inverted, secondUnclipped);
					}
					combined = code2;
				}
				if (mode == 0) {
					combined = combined != 0 ? 0 : 1;
				}
				if (mode == 0) {
					return combined != 0;
				}
				return false;
			}
			// The end to clip is the start when it is outside, otherwise the end.
			int outside = outcode1;
			if (mode == 0) {
				outside = outside != 0 ? outcode1 : outcode2;
			}
			int code = outside;
			int bit = code & 1;
			double clippedY;
			double clippedX;
			clipStep: {
				verticalEdges: {
					if (mode == 0) {
						if (bit != 0) {
							// Left edge: y is interpolated at x = xMin, e.g. (-2, 0) to (2, 4)
							// with xMin 0 gives y = 0 + 4 * 2 / 4 = 2. The divisor is never zero,
							// since two ends left of xMin would share the LEFT bit and be
							// rejected. The new code keeps only the above and below bits.
							clippedY = y1 + (y2 - y1) * (xMin - x1) / (x2 - x1);
							clippedX = xMin;
							int above = clippedY > yMax ? 1 : clippedY == yMax ? 0 : -1;
							if (mode == 0) {
								above = above > 0 ? 1 : 0;
							}
							final int aboveBit = above << 3;
							int below = clippedY < yMin ? -1 : clippedY == yMin ? 0 : 1;
							if (mode == 0) {
								below = below < 0 ? 1 : 0;
							}
							code = aboveBit | below << 2;
							if (mode == 0) {
								break clipStep;
							}
						}
						bit = code & 2;
						if (mode != 0) {
							break verticalEdges;
						}
					}
					if (bit != 0) {
						// Right edge: the same interpolation at x = xMax.
						clippedY = y1 + (y2 - y1) * (xMax - x1) / (x2 - x1);
						clippedX = xMax;
						int above = clippedY > yMax ? 1 : clippedY == yMax ? 0 : -1;
						if (mode == 0) {
							above = above > 0 ? 1 : 0;
						}
						final int aboveBit = above << 3;
						int below = clippedY < yMin ? -1 : clippedY == yMin ? 0 : 1;
						if (mode == 0) {
							below = below < 0 ? 1 : 0;
						}
						code = aboveBit | below << 2;
						if (mode == 0) {
							break clipStep;
						}
					}
					bit = code & 4;
				}
				if (bit != 0) {
					// Bottom edge: x is interpolated at y = yMin, and the new code keeps only the
					// left and right bits, since y now lies on the limit.
					clippedX = x1 + (x2 - x1) * (yMin - y1) / (y2 - y1);
					clippedY = yMin;
					int right = clippedX > xMax ? 1 : clippedX == xMax ? 0 : -1;
					if (mode == 0) {
						right = right > 0 ? 1 : 0;
					}
					final int rightBit = right << 1;
					int left = clippedX < xMin ? -1 : clippedX == xMin ? 0 : 1;
					if (mode == 0) {
						left = left < 0 ? 1 : 0;
					}
					code = rightBit | left;
					if (mode == 0) {
						break clipStep;
					}
				}
				// Top edge, the last case left: x is interpolated at y = yMax.
				clippedX = x1 + (x2 - x1) * (yMax - y1) / (y2 - y1);
				clippedY = yMax;
				int right = clippedX > xMax ? 1 : clippedX == xMax ? 0 : -1;
				if (mode == 0) {
					right = right > 0 ? 1 : 0;
				}
				final int rightBit = right << 1;
				int left = clippedX < xMin ? -1 : clippedX == xMin ? 0 : 1;
				if (mode == 0) {
					left = left < 0 ? 1 : 0;
				}
				code = rightBit | left;
			}
			// The clipped end takes the new position and code and is marked as no longer an
			// original point; then the accept test runs again.
			int which = outcode1;
			if (mode == 0) {
				if (which != 0) {
					outcode1 = code;
					x1 = clippedX;
					y1 = clippedY;
					firstUnclipped = false;
					if (mode == 0) {
						checkDone = 1;
						continue;
					}
				}
				which = code;
			}
			outcode2 = which;
			x2 = clippedX;
			y2 = clippedY;
			secondUnclipped = false;
			checkDone = 1;
		}
	}

	/**
	 * Full recalculation: the series are reloaded and the ranges are reset from the view limits.
	 */
	public void recalc() {
		this.recalc(-1, -1, -1);
	}

	public void recalc(final int first, final int last) {
		this.recalc(first, last, -1);
	}

	/**
	 * When first >= 0, last >= 0 and last >= first, the recalculation is incremental and widens
	 * the ranges with only those points; otherwise rangeOption chooses whether the ranges are
	 * reset.
	 */
	public void recalc(final int first, final int last, final int rangeOption) {
		final int mode = JCCustomizerPage.mode;
		super.recalc();
		int incremental = 0;
		int value = first;
		int expected;
		if (mode == 0) {
			if (value >= 0) {
				value = last;
				if (mode != 0) {
					expected = -1;
				} else if (value >= 0) {
					value = last;
					expected = first;
					if (mode == 0) {
						if (value >= expected) {
							incremental = 1;
						}
						value = rangeOption;
						expected = -1;
					}
				} else {
					value = rangeOption;
					expected = -1;
				}
			} else {
				value = rangeOption;
				expected = -1;
			}
		} else {
			expected = -1;
		}
		// The series list is reloaded from the data view only when rangeOption is -1.
		if (value == expected) {
			this.items = this.dataView.getSeries();
		}
		ChartDraw draw = this;
		if (mode == 0) {
			if (draw.items == null) {
				return;
			}
			this.xAxis = this.dataView.getXAxis();
			this.yAxis = this.dataView.getYAxis();
			// reversed is true when the x axis is vertical, so draw, getDataIndex, toPoint and
			// deselect swap the pixel directions.
			this.reversed = this.xAxis.vertical;
			draw = this;
		}
		// minimum holds the hole value, which draw, getDataIndex and toPoint compare against to
		// spot missing points.
		draw.minimum = this.dataView.getHoleValue();
		int step = incremental;
		limits: {
			options: {
				if (mode == 0) {
					// Incremental mode widens xRange and yRange with values first..last of every
					// visible series that has x and y points, then lets the view adjust the limits
					// and returns without a reset.
					if (step != 0) {
						final int size = this.items.size();
						int seriesIndex = 0;
						int checkBound;
						if (mode != 0) {
							checkBound = 0;
						} else {
							checkBound = 1;
						}
						while (true) {
							Object current;
							if (checkBound != 0) {
								if (seriesIndex < size) {
									checkBound = 0;
									continue;
								}
								current = this.dataView;
								if (mode == 0) {
									((ChartDataView) current).adjustLimits(this.xRange, this.yRange);
									if (mode != 0) {
										break;
									}
									return;
								}
							} else {
								current = this.items.get(seriesIndex);
							}
							final ChartDataViewSeries series = (ChartDataViewSeries) current;
							int state = series.isVisible() ? 1 : 0;
							extend: {
								ChartDataViewSeries source;
								pickSource: {
									countCheck: {
										if (mode == 0) {
											if (state == 0) {
												break extend;
											}
											state = series.getXPointCount();
											if (mode != 0) {
												break countCheck;
											}
										}
										if (state == 0) {
											break extend;
										}
										source = series;
										if (mode != 0) {
											break pickSource;
										}
										state = source.getYPointCount();
									}
									if (state == 0) {
										break extend;
									}
									source = series;
								}
								final double[] xValues = source.getXValues();
								final double[] yValues = series.getYValues();
								int pointIndex = first;
								int checkEnd;
								if (mode != 0) {
									checkEnd = 0;
								} else {
									checkEnd = 1;
								}
								while (true) {
									if (checkEnd != 0) {
										if (pointIndex > last) {
											break;
										}
										checkEnd = 0;
									} else {
										// first and last are used as given for every series, not
										// clamped to each series' own point count.
										this.xRange.includeValue(xValues[pointIndex], this.minimum);
										this.yRange.includeValue(yValues[pointIndex], this.minimum);
										pointIndex++;
										checkEnd = 1;
									}
								}
							}
							seriesIndex++;
							checkBound = 1;
						}
					}
					step = rangeOption;
					if (mode != 0) {
						break options;
					}
				}
				// Outside incremental mode, rangeOption -1 or 0 resets the ranges below; any other
				// value returns and keeps the current ranges, e.g. recalc(-1, -1, 5) changes
				// nothing there.
				if (step == -1) {
					break limits;
				}
				step = rangeOption;
			}
			if (step != 0) {
				return;
			}
		}
		// New MinMax objects built from the view's x and y limits replace the old ranges, and
		// adjustLimits then refines them.
		this.xRange = new MinMax(this.dataView.getXLimits().min, this.dataView.getXLimits().max);
		this.yRange = new MinMax(this.dataView.getYLimits().min, this.dataView.getYLimits().max);
		this.dataView.adjustLimits(this.xRange, this.yRange);
	}

	/**
	 * Returns for a null index or one from another data view; drawingArea must already be set by
	 * deselect.
	 */
	void selectIndex(final JCDataIndex index, final int x, final int y) {
		final int mode = JCCustomizerPage.mode;
		JCDataIndex checked = index;
		if (mode == 0) {
			if (checked == null) {
				return;
			}
			checked = index;
		}
		ChartDataView view = checked.dataView;
		if (mode == 0) {
			if (view != this.dataView) {
				return;
			}
			view = index.dataView;
		}
		final boolean vertical = view.getXAxis().vertical;
		// The two guide segments are drawn with the old currentPoint before it changes and again
		// with the new one after.
		this.chartArea.drawSelectionLine(this.startPoint, this.currentPoint);
		this.chartArea.drawSelectionLine(this.currentPoint, this.nextPoint);
		// On the first call after deselect, currentPoint takes the selected point's x-axis pixel
		// plus the drawing-area offset on the x-axis direction and the mouse coordinate on the
		// other; e.g. x-axis pixel 80, drawingArea.x 10 and y 45 give (90, 45).
		if (this.currentPoint == null) {
			if (vertical) {
				this.currentPoint = new Point(x,
						index.dataView.getXAxis().toPixel(index.series.getX(index.point), frontPlane) + this.drawingArea.y);
				if (mode == 0) {
					this.chartArea.drawSelectionLine(this.startPoint, this.currentPoint);
					this.chartArea.drawSelectionLine(this.currentPoint, this.nextPoint);
					return;
				}
			}
			this.currentPoint = new Point(
					index.dataView.getXAxis().toPixel(index.series.getX(index.point), frontPlane) + this.drawingArea.x, y);
			if (mode == 0) {
				this.chartArea.drawSelectionLine(this.startPoint, this.currentPoint);
				this.chartArea.drawSelectionLine(this.currentPoint, this.nextPoint);
				return;
			}
		}
		// Later calls move only the coordinate across the x axis, x when it is vertical and y
		// otherwise, so the guide stays on the selected point's x position.
		if (vertical) {
			this.currentPoint.x = x;
			if (mode != 0) {
				this.currentPoint.y = y;
			}
		} else {
			this.currentPoint.y = y;
		}
		this.chartArea.drawSelectionLine(this.startPoint, this.currentPoint);
		this.chartArea.drawSelectionLine(this.currentPoint, this.nextPoint);
	}

	// Stores the pixel positions of the points before and after the given one
	void deselect(final JCDataIndex index) {
		// Returns for a null index, another data view or a null series.
		final int mode = JCCustomizerPage.mode;
		JCDataIndex checked = index;
		checkView: {
			if (mode == 0) {
				if (checked == null) {
					return;
				}
				checked = index;
				if (mode != 0) {
					break checkView;
				}
			}
			if (checked.dataView != this.dataView) {
				return;
			}
			checked = index;
		}
		ChartDataViewSeries series = checked.series;
		if (mode == 0) {
			if (series == null) {
				return;
			}
			series = index.series;
		}
		series.getDrawingOrder();
		// The drawing area is captured here and all three guide points are cleared before the
		// neighbours are looked up.
		this.drawingArea = this.chartArea.getDrawingArea();
		this.currentPoint = null;
		this.nextPoint = null;
		this.startPoint = null;
		final int pointIndex = index.point;
		// The previous point becomes startPoint only when it exists, neither value is
		// Double.MAX_VALUE or the hole value, and JCChartUtil.outcode places it inside xRange and
		// yRange; its pixels are swapped when reversed.
		int check = pointIndex - 1;
		if (mode == 0) {
			if (check >= 0) {
				final double x = index.series.getX(pointIndex - 1);
				final double y = index.series.getY(pointIndex - 1);
				check = x > Double.MAX_VALUE ? 1 : x == Double.MAX_VALUE ? 0 : -1;
				if (mode == 0) {
					if (check != 0) {
						check = y > Double.MAX_VALUE ? 1 : y == Double.MAX_VALUE ? 0 : -1;
						if (mode == 0) {
							if (check != 0) {
								final double holeValue = this.dataView.getHoleValue();
								check = x > holeValue ? 1 : x == holeValue ? 0 : -1;
								if (mode == 0) {
									if (check != 0) {
										final double holeValueY = this.dataView.getHoleValue();
										check = y > holeValueY ? 1 : y == holeValueY ? 0 : -1;
										if (mode == 0) {
											if (check != 0) {
												check = JCChartUtil.outcode(x, y, this.xRange.min, this.xRange.max,
														this.yRange.min, this.yRange.max);
												if (mode == 0) {
													if (check == 0) {
														this.startPoint = this.reversed
																? new Point(this.yAxis.toPixel(y) + this.drawingArea.x,
																		this.xAxis.toPixel(x) + this.drawingArea.y)
																: new Point(this.xAxis.toPixel(x) + this.drawingArea.x,
																		this.yAxis.toPixel(y) + this.drawingArea.y);
													}
													check = pointIndex + 1;
												}
											} else {
												check = pointIndex + 1;
											}
										}
									} else {
										check = pointIndex + 1;
									}
								}
							} else {
								check = pointIndex + 1;
							}
						}
					} else {
						check = pointIndex + 1;
					}
				}
			} else {
				check = pointIndex + 1;
			}
		}
		// The next point becomes nextPoint under the same tests, provided it is not past the
		// series' last point; a failed test returns and leaves nextPoint null.
		if (check <= index.series.getLastPoint()) {
			final double x = index.series.getX(pointIndex + 1);
			final double y = index.series.getY(pointIndex + 1);
			int cmp = x > Double.MAX_VALUE ? 1 : x == Double.MAX_VALUE ? 0 : -1;
			checkMax: {
				if (mode == 0) {
					if (cmp == 0) {
						return;
					}
					cmp = y > Double.MAX_VALUE ? 1 : y == Double.MAX_VALUE ? 0 : -1;
					if (mode != 0) {
						break checkMax;
					}
				}
				if (cmp == 0) {
					return;
				}
				final double holeValue = this.dataView.getHoleValue();
				cmp = x > holeValue ? 1 : x == holeValue ? 0 : -1;
			}
			checkHole: {
				if (mode == 0) {
					if (cmp == 0) {
						return;
					}
					final double holeValue = this.dataView.getHoleValue();
					cmp = y > holeValue ? 1 : y == holeValue ? 0 : -1;
					if (mode != 0) {
						break checkHole;
					}
				}
				if (cmp == 0) {
					return;
				}
				cmp = JCChartUtil.outcode(x, y, this.xRange.min, this.xRange.max, this.yRange.min, this.yRange.max);
			}
			if (cmp == 0) {
				this.nextPoint = this.reversed
						? new Point(this.yAxis.toPixel(y) + this.drawingArea.x, this.xAxis.toPixel(x) + this.drawingArea.y)
						: new Point(this.xAxis.toPixel(x) + this.drawingArea.x, this.yAxis.toPixel(y) + this.drawingArea.y);
			}
		}
	}

	/**
	 * Returns null when x or y equals the hole value; otherwise it gives the axis pixels without
	 * any drawing-area offset, with the y value on the horizontal when reversed and the x value
	 * there otherwise.
	 */
	Point toPoint(final int pointIndex, final int seriesIndex) {
		final int mode = JCCustomizerPage.mode;
		final ChartDataViewSeries series = (ChartDataViewSeries) this.items.get(seriesIndex);
		final double y = series.getY(pointIndex);
		final double x = series.getX(pointIndex);
		int px = -1;
		final double hole = this.minimum;
		int cmp = y > hole ? 1 : y == hole ? 0 : -1;
		if (mode == 0) {
			if (cmp == 0) {
				return null;
			}
			final double holeX = this.minimum;
			cmp = x > holeX ? 1 : x == holeX ? 0 : -1;
		}
		if (mode == 0) {
			if (cmp == 0) {
				return null;
			}
			cmp = this.reversed ? 1 : 0;
		}
		int py;
		if (mode == 0) {
			if (cmp != 0) {
				px = this.yAxis.toPixel(y, frontPlane);
				py = this.xAxis.toPixel(x, frontPlane);
				if (mode != 0) {
					px = this.xAxis.toPixel(x, frontPlane);
					cmp = this.yAxis.toPixel(y, frontPlane);
					py = cmp;
				}
			} else {
				px = this.xAxis.toPixel(x, frontPlane);
				cmp = this.yAxis.toPixel(y, frontPlane);
				py = cmp;
			}
		} else {
			py = cmp;
		}
		return new Point(px, py);
	}
}
