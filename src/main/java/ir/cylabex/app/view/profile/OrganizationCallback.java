/*
 * Single-method callback receiving the numeric id of an organization to delete.
 */
package ir.cylabex.app.view.profile;

public interface OrganizationCallback {
    void onDeleteOrganization(long organizationId);
}
