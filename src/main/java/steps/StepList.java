package steps;

import java.util.ArrayList;

/** The wizard's steps in order. */
public class StepList extends ArrayList<WizardStep> {
}
