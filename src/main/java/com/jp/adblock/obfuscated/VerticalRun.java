/*
 * Vertical part of a constraint-layout dependency graph for one ConstraintWidget. The start and
 * end nodes hold the widget's vertical edges, dimension holds its height, and the bottom node sits
 * baselineDistance below start. apply runs first and links these nodes to the parent's
 * verticalRun, to anchor targets, or to horizontalRun's dimension. It uses fixed offsets when the
 * height is known and pending dependencies when it is not. update then computes the height and
 * positions from resolved targets, and resolveBaseline copies start into baselineValue. reset and
 * invalidate clear the nodes so the graph can be rebuilt.
 */
package com.jp.adblock.obfuscated;

import java.util.ArrayList;

public final class VerticalRun extends WidgetRun {
    /**
     * Positioned baselineDistance below start whenever the widget has a baseline; a target on
     * anchors[4] ties it to another node.
     */
    public DependencyNode bottom = new DependencyNode(this);

    /**
     * Created in apply only when the widget has a baseline; it is passed to createDependency for
     * links between the bottom node and start.
     */
    public ChainRun wrapper = null;

    @Override // com.jp.adblock.obfuscated.WidgetRun
    public final void reset() {
        this.runGroup = null;
        this.start.reset();
        this.end.reset();
        this.bottom.reset();
        this.dimension.reset();
        this.started = false;
    }

    @Override // com.jp.adblock.obfuscated.WidgetRun
    public final boolean isDependencyChain() {
        // Only a MATCH_CONSTRAINT height with a matchConstraintDefault other than 0 is excluded;
        // every other behaviour counts.
        if (this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
            if (this.widget.matchConstraintDefault == 0) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * apply builds the graph in two stages. When both height and widget are resolved, the first
     * stage wires fixed offsets and returns. Otherwise the second stage wires the same anchor
     * cases as dependencies.
     */
    @Override // com.jp.adblock.obfuscated.WidgetRun
    public final void apply() {
        int lf2;
        ConstraintWidget widget = this.widget;
        DependencyNode neighbor = this.bottom;
        boolean resolved = widget.resolved;
        Dimension dimension = this.dimension;
        // A widget already resolved seeds dimension with its current height, so the fixed-offset
        // stage below can apply.
        if (resolved) {
            dimension.setValue(this.widget.getHeight());
        }
        boolean lf3 = dimension.resolved;
        ArrayList arrayList = dimension.dependencies;
        ArrayList arrayList3 = dimension.targets;
        DimensionBehaviour matchParent = DimensionBehaviour.MATCH_PARENT;
        DimensionBehaviour fixed = DimensionBehaviour.FIXED;
        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        if (lf3) {
            // A known MATCH_PARENT height under a parent whose dimensionBehaviors[1] is FIXED pins
            // both edges to the parent with the anchor margins, and no further wiring is done.
            if (this.dimensionBehaviour == matchParent) {
                ConstraintWidget parent = this.widget.parent;
                if (parent != null && parent.dimensionBehaviors[1] == fixed) {
                    WidgetRun.connect(this.start, parent.verticalRun.start, this.widget.topAnchor.getMargin());
                    WidgetRun.connect(this.end, parent.verticalRun.end, -this.widget.bottomAnchor.getMargin());
                    return;
                }
            }
        } else {
            // The height is not known yet: take the behaviour from dimensionBehaviors[1] and
            // create wrapper if the widget has a baseline.
            ConstraintWidget widget2 = this.widget;
            DimensionBehaviour dimensionBehaviour = widget2.dimensionBehaviors[1];
            this.dimensionBehaviour = dimensionBehaviour;
            if (widget2.hasBaseline) {
                this.wrapper = new ChainRun(this);
            }
            DimensionBehaviour dimensionBehaviour2 = this.dimensionBehaviour;
            if (dimensionBehaviour2 != matchConstraint) {
                if (dimensionBehaviour2 == matchParent) {
                    ConstraintWidget parent2 = this.widget.parent;
                    if (parent2 != null && parent2.dimensionBehaviors[1] == fixed) {
                        // The height is the parent height minus both margins; e.g. 500 − 16 − 24 =
                        // 460. The edges are pinned as above.
                        lf2 = ((parent2.getHeight() - this.widget.topAnchor.getMargin()) - this.widget.bottomAnchor.getMargin());
                        WidgetRun.connect(this.start, parent2.verticalRun.start, this.widget.topAnchor.getMargin());
                        WidgetRun.connect(this.end, parent2.verticalRun.end, -this.widget.bottomAnchor.getMargin());
                        dimension.setValue(lf2);
                        return;
                    }
                }
                // A FIXED behaviour uses the widget's current height; other behaviours that are
                // not MATCH_CONSTRAINT leave dimension unresolved.
                if (dimensionBehaviour2 == fixed) {
                    dimension.setValue(this.widget.getHeight());
                }
            }
        }
        boolean z = dimension.resolved;
        if (z) {
            ConstraintWidget widget3 = this.widget;
            if (widget3.resolved) {
                ConstraintAnchor[] constraintAnchorArr = widget3.anchors;
                ConstraintAnchor constraintAnchor = constraintAnchorArr[2];
                ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
                // Both anchors[2] and anchors[3] have targets. In a vertical chain only the
                // margins are stored; otherwise start and end connect to their targets and are
                // marked delegated.
                if (constraintAnchor2 != null && constraintAnchorArr[3].target != null) {
                    if (widget3.isInVerticalChain()) {
                        this.start.margin = this.widget.anchors[2].getMargin();
                        this.end.margin = -this.widget.anchors[3].getMargin();
                    } else {
                        DependencyNode lf4 = WidgetRun.getTargetNode(this.widget.anchors[2]);
                        if (lf4 != null) {
                            WidgetRun.connect(this.start, lf4, this.widget.anchors[2].getMargin());
                        }
                        DependencyNode lf5 = WidgetRun.getTargetNode(this.widget.anchors[3]);
                        if (lf5 != null) {
                            WidgetRun.connect(this.end, lf5, -this.widget.anchors[3].getMargin());
                        }
                        this.start.delegated = true;
                        this.end.delegated = true;
                    }
                    ConstraintWidget widget2 = this.widget;
                    if (widget2.hasBaseline) {
                        WidgetRun.connect(neighbor, this.start, widget2.baselineDistance);
                    }
                } else if (constraintAnchor2 != null) {
                    // Only anchors[2] has a target: start follows it plus its margin, and end sits
                    // dimension.value below start.
                    DependencyNode lf6 = WidgetRun.getTargetNode(constraintAnchor);
                    if (lf6 != null) {
                        WidgetRun.connect(this.start, lf6, this.widget.anchors[2].getMargin());
                        WidgetRun.connect(this.end, this.start, dimension.value);
                        ConstraintWidget baselineWidget = this.widget;
                        if (baselineWidget.hasBaseline) {
                            WidgetRun.connect(neighbor, this.start, baselineWidget.baselineDistance);
                        }
                    }
                } else {
                    // Only anchors[3] has a target: end follows it with the negated margin, and
                    // start sits dimension.value above end.
                    ConstraintAnchor constraintAnchor3 = constraintAnchorArr[3];
                    if (constraintAnchor3.target != null) {
                        DependencyNode lf7 = WidgetRun.getTargetNode(constraintAnchor3);
                        if (lf7 != null) {
                            WidgetRun.connect(this.end, lf7, -this.widget.anchors[3].getMargin());
                            WidgetRun.connect(this.start, this.end, -dimension.value);
                        }
                        ConstraintWidget widget4 = this.widget;
                        if (widget4.hasBaseline) {
                            WidgetRun.connect(neighbor, this.start, widget4.baselineDistance);
                        }
                    } else {
                        ConstraintAnchor constraintAnchor4 = constraintAnchorArr[4];
                        // Only anchors[4] has a target: the bottom node equals the target, start
                        // is baselineDistance above it, and end is one height below start. E.g.
                        // target 200, baselineDistance 30 and height 80 give bottom 200, start
                        // 170, end 250.
                        if (constraintAnchor4.target != null) {
                            DependencyNode lf8 = WidgetRun.getTargetNode(constraintAnchor4);
                            if (lf8 != null) {
                                WidgetRun.connect(neighbor, lf8, 0);
                                WidgetRun.connect(this.start, neighbor, -this.widget.baselineDistance);
                                WidgetRun.connect(this.end, this.start, dimension.value);
                            }
                        } else if (!(widget3 instanceof Guideline) && widget3.parent != null && widget3.getAnchor(7).target == null) {
                            ConstraintWidget widget5 = this.widget;
                            WidgetRun.connect(this.start, widget5.parent.verticalRun.start, widget5.getVerticalOffset());
                            WidgetRun.connect(this.end, this.start, dimension.value);
                            ConstraintWidget widget6 = this.widget;
                            if (widget6.hasBaseline) {
                                WidgetRun.connect(neighbor, this.start, widget6.baselineDistance);
                            }
                        }
                    }
                }
                return;
            }
        }
        // An unknown MATCH_CONSTRAINT height waits on another node. Mode 2 waits on the parent's
        // vertical dimension, and mode 3 waits on horizontalRun's dimension unless the widget is
        // in a vertical chain or verticalChainStyle is 3. In both cases dimension is delegated and
        // lists start and end as dependencies.
        if (!z && this.dimensionBehaviour == matchConstraint) {
            ConstraintWidget widget7 = this.widget;
            int lf9 = widget7.matchConstraintDefault;
            if (lf9 != 2) {
                if (lf9 == 3 && !widget7.isInVerticalChain() && this.widget.verticalChainStyle != 3) {
                    ConstraintWidget widget8 = this.widget;
                    DependencyNode end = widget8.horizontalRun.dimension;
                    arrayList3.add(end);
                    end.dependencies.add(dimension);
                    dimension.delegated = true;
                    arrayList.add(this.start);
                    arrayList.add(this.end);
                }
            } else {
                ConstraintWidget parent3 = widget7.parent;
                if (parent3 != null) {
                    DependencyNode end2 = parent3.verticalRun.dimension;
                    arrayList3.add(end2);
                    end2.dependencies.add(dimension);
                    dimension.delegated = true;
                    arrayList.add(this.start);
                    arrayList.add(this.end);
                }
            }
        } else {
            // In every other case this run is registered as a dependency of dimension.
            dimension.addDependency(this);
        }
        // Reached unless both dimension and widget were resolved above; the same anchor cases are
        // now wired as dependencies.
        ConstraintWidget widget9 = this.widget;
        ConstraintAnchor[] constraintAnchorArr2 = widget9.anchors;
        ConstraintAnchor constraintAnchor5 = constraintAnchorArr2[2];
        ConstraintAnchor constraintAnchor6 = constraintAnchor5.target;
        if (constraintAnchor6 != null && constraintAnchorArr2[3].target != null) {
            if (widget9.isInVerticalChain()) {
                this.start.margin = this.widget.anchors[2].getMargin();
                this.end.margin = -this.widget.anchors[3].getMargin();
            } else {
                // Outside a chain, both target nodes get this run as a dependency and
                // resolutionType is set to 4, leaving the positioning to update.
                DependencyNode lf10 = WidgetRun.getTargetNode(this.widget.anchors[2]);
                DependencyNode lf11 = WidgetRun.getTargetNode(this.widget.anchors[3]);
                if (lf10 != null) {
                    lf10.addDependency(this);
                }
                if (lf11 != null) {
                    lf11.addDependency(this);
                }
                this.resolutionType = 4;
            }
            if (this.widget.hasBaseline) {
                DependencyNode direct = neighbor;
                DependencyNode lf12 = this.start;
                ChainRun lf13 = this.wrapper;
                createDependency(direct, lf12, 1, lf13);
            }
        } else if (constraintAnchor6 != null) {
            DependencyNode direct2 = WidgetRun.getTargetNode(constraintAnchor5);
            if (direct2 != null) {
                WidgetRun.connect(this.start, direct2, this.widget.anchors[2].getMargin());
                DependencyNode dependency = this.end;
                DependencyNode end3 = this.start;
                Dimension dimension2 = this.dimension;
                createDependency(dependency, end3, 1, dimension2);
                ConstraintWidget widget10 = this.widget;
                if (widget10.hasBaseline) {
                    createDependency(neighbor, this.start, 1, this.wrapper);
                }
                // When both height and width are MATCH_CONSTRAINT with a positive dimensionRatio,
                // the two dimensions are linked in both directions and this run becomes the owner.
                if (this.dimensionBehaviour == matchConstraint && this.widget.dimensionRatio > 0.0f && this.widget.horizontalRun.dimensionBehaviour == matchConstraint) {
                    this.widget.horizontalRun.dimension.dependencies.add(dimension);
                    arrayList3.add(this.widget.horizontalRun.dimension);
                    dimension.owner = this;
                }
            }
        } else {
            ConstraintAnchor constraintAnchor7 = constraintAnchorArr2[3];
            if (constraintAnchor7.target != null) {
                DependencyNode direct3 = WidgetRun.getTargetNode(constraintAnchor7);
                if (direct3 != null) {
                    WidgetRun.connect(this.end, direct3, -this.widget.anchors[3].getMargin());
                    DependencyNode dependency2 = this.start;
                    DependencyNode end4 = this.end;
                    Dimension dimension3 = this.dimension;
                    createDependency(dependency2, end4, -1, dimension3);
                    ConstraintWidget widget11 = this.widget;
                    if (widget11.hasBaseline) {
                        createDependency(neighbor, this.start, 1, this.wrapper);
                    }
                }
            } else {
                ConstraintAnchor constraintAnchor8 = constraintAnchorArr2[4];
                if (constraintAnchor8.target != null) {
                    DependencyNode direct4 = WidgetRun.getTargetNode(constraintAnchor8);
                    if (direct4 != null) {
                        // The bottom node matches the baseline target; start hangs above it
                        // through wrapper and end hangs below start through dimension.
                        WidgetRun.connect(neighbor, direct4, 0);
                        DependencyNode dependency3 = this.start;
                        DependencyNode end5 = neighbor;
                        ChainRun lf14 = this.wrapper;
                        createDependency(dependency3, end5, -1, lf14);
                        DependencyNode dependency4 = this.end;
                        DependencyNode end6 = this.start;
                        Dimension dimension4 = this.dimension;
                        createDependency(dependency4, end6, 1, dimension4);
                    }
                } else if (!(widget9 instanceof Guideline)) {
                    ConstraintWidget widget12 = widget9.parent;
                    if (widget12 != null) {
                        // Only for a non-Guideline widget with a parent: start is offset from the
                        // parent's start and end follows one height below.
                        WidgetRun.connect(this.start, widget12.verticalRun.start, widget9.getVerticalOffset());
                        createDependency(this.end, this.start, 1, dimension);
                        if (this.widget.hasBaseline) {
                            DependencyNode dependency5 = neighbor;
                            DependencyNode end7 = this.start;
                            ChainRun lf15 = this.wrapper;
                            createDependency(dependency5, end7, 1, lf15);
                        }
                        if (this.dimensionBehaviour == matchConstraint && this.widget.dimensionRatio > 0.0f && this.widget.horizontalRun.dimensionBehaviour == matchConstraint) {
                            this.widget.horizontalRun.dimension.dependencies.add(dimension);
                            arrayList3.add(this.widget.horizontalRun.dimension);
                            dimension.owner = this;
                        }
                    }
                }
            }
        }
        // With no targets the dimension has nothing to wait on, so it is marked valid immediately.
        if (this.dimension.targets.size() == 0) {
            this.dimension.valid = true;
        }
    }

    /**
     * When EnumOrdinals.ordinal(resolutionType) is 3, everything is skipped and updateRunCenter
     * does the work; any other value runs the solve below.
     */
    @Override
    public final void update(Dependency node) {
        int lf3 = EnumOrdinals.ordinal(this.resolutionType);
        if (lf3 != 3) {
            Dimension dimension = this.dimension;
            // Derives a MATCH_CONSTRAINT height once dimension is valid but still unresolved.
            if (dimension.valid && !dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                ConstraintWidget widget = this.widget;
                int max = widget.matchConstraintDefault;
                if (max != 2) {
                    if (max == 3) {
                        DependencyNode bias = widget.horizontalRun.dimension;
                        if (bias.resolved) {
                            int dimensionRatioSide = widget.dimensionRatioSide;
                            // A dimensionRatioSide of −1 or 1 divides the resolved width by
                            // dimensionRatio, 0 multiplies it, and any other value gives 0; adding
                            // 0.5f rounds. E.g. width 300, ratio 1.5, side 1: 300 / 1.5 + 0.5 =
                            // 200.5, giving 200.
                            if (dimensionRatioSide == -1) {
                                dimension.setValue((int) ((bias.value / widget.dimensionRatio) + 0.5f));
                            } else if (dimensionRatioSide == 0) {
                                dimension.setValue((int) ((bias.value * widget.dimensionRatio) + 0.5f));
                            } else if (dimensionRatioSide == 1) {
                                dimension.setValue((int) ((bias.value / widget.dimensionRatio) + 0.5f));
                            } else {
                                dimension.setValue(0);
                            }
                        }
                    }
                } else {
                    // Mode 2 uses the parent's resolved vertical dimension times verticalBias,
                    // rounded; e.g. 800 × 0.25 + 0.5 gives 200.
                    ConstraintWidget currentWidget = this.widget.parent;
                    if (currentWidget != null) {
                        DependencyNode start3 = currentWidget.verticalRun.dimension;
                        if (start3.resolved) {
                            ConstraintWidget widget2 = this.widget;
                            dimension.setValue((int) ((start3.value * widget2.verticalBias) + 0.5f));
                        }
                    }
                }
            }
            DependencyNode startNode = this.start;
            if (startNode.valid) {
                DependencyNode end2 = this.end;
                if (end2.valid) {
                    // Already fully solved, so there is nothing more to do.
                    if (startNode.resolved && end2.resolved && dimension.resolved) {
                        return;
                    }
                    // False only for an unresolved MATCH_CONSTRAINT height with chain style 0
                    // outside a vertical chain; that case falls through to the stretch below.
                    if (dimension.resolved || this.dimensionBehaviour != DimensionBehaviour.MATCH_CONSTRAINT || this.widget.verticalChainStyle != 0 || this.widget.isInVerticalChain()) {
                        if (!dimension.resolved && this.dimensionBehaviour == DimensionBehaviour.MATCH_CONSTRAINT) {
                            // With orientation 1 and targets on both sides, the height is the gap
                            // between the targets plus margins, capped at maxValue. E.g. targets
                            // 100 and 400 with margins 10 and −10 give 390 − 110 = 280.
                            if (this.orientation == 1 && startNode.targets.size() > 0 && end2.targets.size() > 0) {
                                int value = ((((DependencyNode) end2.targets.get(0)).value + this.end.margin) - (((DependencyNode) this.start.targets.get(0)).value + this.start.margin));
                                if (value < dimension.maxValue) {
                                    dimension.setValue(value);
                                } else {
                                    dimension.setValue(dimension.maxValue);
                                }
                            }
                        }
                        if (dimension.resolved && this.start.targets.size() > 0 && this.end.targets.size() > 0) {
                            DependencyNode first = (DependencyNode) this.start.targets.get(0);
                            DependencyNode second = (DependencyNode) this.end.targets.get(0);
                            int value = first.value;
                            int valueWithMargin = this.start.margin + value;
                            int value2 = second.value;
                            int value2WithMargin = this.end.margin + value2;
                            float centerBias = this.widget.centerBias;
                            // Both sides on the same node: center without margins
                            if (first == second) {
                                centerBias = 0.5f;
                            } else {
                                value = valueWithMargin;
                                value2 = value2WithMargin;
                            }
                            // start is the lower bound plus (space − height) × bias, rounded; e.g.
                            // bounds 0 and 500, height 100 and bias 0.5 give 200, and end becomes
                            // 300.
                            this.start.setValue((int) ((value2 - value - dimension.value) * centerBias + (value + 0.5f)));
                            this.end.setValue(this.start.value + dimension.value);
                        }
                        return;
                    }
                    // Stretch case: both edges take their targets plus margins, and the height is
                    // the difference. E.g. 100 + 8 and 400 − 8 give 108 and 392, with a height of
                    // 284.
                    DependencyNode margin3 = (DependencyNode) this.start.targets.get(0);
                    int value3 = margin3.value + this.start.margin;
                    DependencyNode value4 = (DependencyNode) this.end.targets.get(0);
                    int value = this.end.margin + value4.value;
                    this.start.setValue(value3);
                    this.end.setValue(value);
                    dimension.setValue(value - value3);
                    return;
                }
            }
            // Nothing is solved until both start and end are valid.
            return;
        }
        ConstraintWidget widget3 = this.widget;
        // Centering is left to updateRunCenter, using the widget's topAnchor and bottomAnchor with
        // orientation 1.
        updateRunCenter(widget3.topAnchor, widget3.bottomAnchor, 1);
    }

    @Override
    public final void resolveBaseline() {
        // baselineValue changes only once start is resolved; before that, the previous value is
        // kept.
        if (this.start.resolved) {
            this.widget.baselineValue = this.start.value;
        }
    }

    public VerticalRun(ConstraintWidget constraintWidget3) {
        super(constraintWidget3);
    }

    /**
     * Clears the three nodes and every resolved flag so the next pass recomputes them. It keeps
     * runGroup and only unresolves dimension rather than resetting it.
     */
    public final void invalidate() {
        this.started = false;
        this.start.reset();
        this.start.resolved = false;
        this.end.reset();
        this.end.resolved = false;
        this.bottom.reset();
        this.bottom.resolved = false;
        this.dimension.resolved = false;
    }

    @Override
    public final String toString() {
        return "VerticalRun " + this.widget.debugName;
    }
}
