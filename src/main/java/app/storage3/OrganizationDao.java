/*
 * Contract for saving an organization entity and loading one back.
 */
package app.storage3;

import app.entity.OrganizationEntity;

public interface OrganizationDao {
   void save(OrganizationEntity organization);

   OrganizationEntity load();
}
